/*
 * Hosts the collage editor: it places a PhotoCollageFragment under the tag "PhotoCollageFragment"
 * and acts as listener for the editor's tool panels, pickers and dialogs. Most callbacks look that
 * child up again by tag and forward to it, so background choices (material colour, gradient, blur,
 * custom bitmap) all end in its applyBackground. Picked image paths come back through
 * onPathSelected, which either replaces an image, hands it to the add-image tool or appends it,
 * depending on the child's flags. Saving runs from hideLoading through a format and resolution
 * selector to onFileFailed, which starts saveCollage through ioThenMain. If the collage child, or
 * its "CollageToolsFragment" child, is not attached, the callbacks that need it do nothing.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.larswerkman.holocolorpicker.ColorPicker
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollageHostFragment : BaseBindingFragment3<FragmentAppPhotoCollageBinding, DefaultViewModel>(),CutoutScreen,EditorListener,CollageActionListener,StringCallback,DownloadListener3,MaterialColorToolsListener {
    /**
     * Read once in setupViews; if it is null, no collage child is added, and every later lookup by
     * tag finds nothing.
     */
    var imageUris: ArrayList<Uri>? = null
    /**
     * Set by the watch-ad listener in setPremiumCallback and by onFilterApplied, and nulled in
     * onDestroy.
     */
    var pendingAction: Runnable? = null
    @get:JvmName("getViewModelValue")
    private val viewModel: CollageHostViewModel by viewModels()
    /**
     * Handed to both the interstitial and the rewarded ad in setPremiumCallback; onDestroy nulls
     * it, so the rewarded-ad runnable, which dereferences it with !!, must run before then.
     */
    var toolState: Runnable? = DeferredAction(2, this)
    @JvmField
    var outputSize: Int = 1080
    /**
     * Passed to the watch-ad dialog in the argument slot where onFilterApplied passes its
     * featureName.
     */
    private val outputFileName: String = "collage.webp"

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_photo_collage
    }

    override fun getViewModel(): DefaultViewModel {
        return viewModel
    }

    override fun reset(){
        removeFragmentByTag(null, "AppPhotoCollageScreen")
    }

    override fun setupViews() {
        // selectedUris is set on the PhotoCollageFragment class, not on the new instance;
        // onPathSelected later writes into and appends to that same property by index.
        imageUris?.let { uris ->
            val photoFrag = PhotoCollageFragment().apply {
                PhotoCollageFragment.selectedUris = uris
                imageCount   = uris.size
                parentListener    = this@CollageHostFragment
            }
            // Every other method finds the child by this tag, so the tag here and in the lookups
            // must stay the same.
            showFragment(
                photoFrag,
                (binding as AppPhotoCollageBinding).photoContainer.id,
                false,
                tag = "PhotoCollageFragment"
            )

            // An analytics failure is swallowed, so it cannot stop the setup.
            try {
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("V167_collage_session_count", Bundle())
            } catch (e: Exception) { }
        }
        // Bound to the view lifecycle, so the observer is removed with the view; onDestroy puts
        // the shared flag back to false for the next host.
        SharedFlags2.flag.observe(viewLifecycleOwner,
            EditorCallback2(1, this))

    }

    /**
     * Drops both runnables, which keep a reference to this fragment, before the base class is
     * destroyed.
     */
    override fun onDestroy() {
        pendingAction = null
        toolState = null
        SharedFlags2.flag.value = false
        super.onDestroy()
    }

    override fun onTabSelected(index: Int) {
    }

    override fun onColorSelected(color: Int) {
    }

    /**
     * size is not used; defaultColor becomes a material-colour background with index -1, and
     * onPositionChanged's colour picker arrives here too.
     */
    override fun onSizeChanged(size: Int, defaultColor: Int) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            collage.applyBackground(
                BackgroundType.MATERIAL_COLOR,
                defaultColor,
                -1
            )
        }
    }

    /**
     * Colours and stop positions are paired in a ColorStopShader; direction is not used.
     */
    override fun onListsLoaded(
        colorsInt: List<Int>,
        floatPositions: List<Float>,
        direction: Int
    ) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            collage.applyBackground(
                BackgroundType.GRADIENT,
                ColorStopShader(colorsInt, floatPositions),
                -1
            )
        }
    }

    /**
     * The SpacingDecoration is passed through as the blur background's data, null included.
     */
    override fun applySettings(blurLevel: SpacingDecoration?) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            collage.applyBackground(
                BackgroundType.BLUR,
                blurLevel,
                -1
            )
        }
    }

    /** The blur panel's save: the same as the collage's save (hideLoading). */
    override fun onSaveCollageClicked() {
        hideLoading()
    }

    override fun onSliderChanged(slider: Int, index: Float) {
    }

    override fun onFileSelected(path: String, auth: Int, secret: String, nonce: Boolean) {
    }

    override fun onPageChanged(threshold: Int) {
    }

    /**
     * The colour picker of the background panel: the chosen colour fills the collage background.
     */
    override fun onPositionChanged(meta: Int) {
        // meta reaches onSizeChanged as its size argument, which that method does not use, so only
        // picker.color counts.
        val picker = ColorPicker(requireContext())
        AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> onSizeChanged(meta, picker.color) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onActionClicked(action: BlurFitFragment.ImagePickListener) {
    }

    /**
     * If the context is missing or decoding returns null, none of the three branches runs, but the
     * addNewImage step below and the reset of isReplacingImage still happen.
     */
    override fun onPathSelected(path: String) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            // 1) Convert path -> Uri
            val imageUri = Uri.parse(path)
            val ctx: Context? = collage.context

            if (ctx != null) {
                // 2) Decode + resize large
                val bigBmp = BitmapUtils.loadUriBitmap(ctx, 1920, imageUri.toString())
                bigBmp?.let {
                    // If scaling to collageMaxSize returns null, the decoded bitmap is used
                    // unscaled.
                    val largeBmp = BitmapUtils.scaleBitmap(it, collage.collageMaxSize, false, true) ?: it

                    // Replace is checked before add-image, so when both flags are set, the replace
                    // wins and isAddImagePending stays true.
                    when {
                        /* ---------- REPLACE an existing image ---------- */
                        collage.isReplacingImage -> {
                            // The small preview is cached under the selected slot, while the full
                            // bitmap goes to the locked slot; cache names and keys are 1-based,
                            // list slots 0-based, so lockedIdx 2 gives key "3" and
                            // imageBitmaps[2].
                            val previewBmp = BackgroundUtils.downscaleBitmap(largeBmp)
                            val path = "bg_${((collage.binding as PhotoCollageBinding).collageView.selectedIdx + 1)}.JPEG"
                            BackgroundUtils.saveBitmapToCache(
                                collage.context,
                                previewBmp,
                                path
                            )
                            // Posted only after the preview file is written, so subscribers can
                            // read it.
                            EventBus.getDefault().post(CollageChangedEvent())
                            collage.imageCache?.put(
                                ((collage.binding as PhotoCollageBinding).collageView.lockedIdx + 1).toString(),
                                largeBmp
                            )
                            collage.imageBitmaps[(collage.binding as PhotoCollageBinding).collageView.lockedIdx] =
                                largeBmp
                            PhotoCollageFragment.selectedUris[(collage.binding as PhotoCollageBinding).collageView.lockedIdx] =
                                imageUri
                            (collage.binding as PhotoCollageBinding).collageView
                                .replaceImages(collage.imageBitmaps)
                            collage.imageCount = collage.imageBitmaps.size
                            collage.updateCollageToolsFragment()
                            collage.buildLayouts(false)
                        }

                        /* ---------- ADD IMAGE (Add-Image tool) ---------- */
                        collage.isAddImagePending -> {
                            (collage.binding as PhotoCollageBinding).addImageView.apply {
                                // Callbacks are attached before the canvas is set up, so the tool
                                // can report back from its first action.
                                setToolCallback(
                                    callback = collage.addImageToolsCallback,
                                    undoRedoListener = collage.addImageCallback
                                )
                            }
                            val sharedVM = collage.getViewModel()
                            // The bitmap must be on the shared view model before
                            // setupAddImageCanvas runs; called on the main thread, the launch runs
                            // only after this handler, after the rotation, the tools and the flag
                            // reset below.
                            sharedVM.bitmap.value = largeBmp
                            CoroutineScope(Dispatchers.Main).launch {
                                collage.setupAddImageCanvas()
                            }



                            sharedVM.rotation.value = 2
                            collage.showAddImageTools()
                            // Cleared, so the next pick goes to a different branch.
                            collage.isAddImagePending = false
                        }

                        /* ---------- SIMPLE ADD ---------- */
                        else -> {
                            (collage.binding as PhotoCollageBinding).let { binding ->
                                collage.isProLayoutShown = false

                                // Hide dim-out if still visible
                                if (binding.loadingOverlay.visibility == View.VISIBLE) {
                                    binding.loadingOverlay.visibility = View.GONE
                                }

                                // Cache the bitmap
                                collage.imageCache?.put((collage.imageBitmaps.size + 1).toString(), largeBmp)

                                // Collection bookkeeping
                                collage.imageBitmaps.add(largeBmp)
                                PhotoCollageFragment.selectedUris.add(imageUri)

                                // An append always resets both the constraint and the view to a
                                // 1:1 ratio.
                                collage.setRatioConstraint(1f)
                                binding.collageView.ratio = 1f

                                // Finally, lay out everything
                                binding.collageView.post {
                                    collage.buildLayouts()
                                }
                            }
                        }
                    }
                }
            }

            // Runs on every call, even when no image was decoded; collage.onResume is its
            // callback, and the job ends with the collage's viewModelScope.
            collage.getViewModel().viewModelScope.launch(Dispatchers.Main) {
                ioThenMain(
                    work = { addNewImage(collage) },
                    callback = { collage.onResume() }
                )
            }
            // Cleared on every call, so a failed replace does not leave the next pick in replace
            // mode.
            collage.isReplacingImage = false
        }
    }

    /**
     * Swaps the bottom panel of the tools fragment for a LayoutToolsFragment2 that reports to this
     * host; if either fragment is missing, the new panel is simply dropped.
     */
    override fun onCancel() {
        val frag = LayoutToolsFragment2()
        frag.listener = this
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment") as? PhotoCollageFragment
        if(collage?.childFragmentManager?.findFragmentByTag("CollageToolsFragment") is CollageToolsFragment){
            val tempFrag = collage.childFragmentManager.findFragmentByTag("CollageToolsFragment") as CollageToolsFragment
            tempFrag.replaceFragment(R.id.flBottomBackgroundContainer,frag)
        }
    }

    /**
     * Shows a BaseFragment in picker mode inside the collage's own mainLayout, without back stack;
     * its data source joins a close action and a pick reference, both bound to the collage.
     */
    override fun openMediaPicker() {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            val f = BaseFragment()

            val filePickerReference = FilePickReference(collage)
            val closePickerAction = ClosePickerAction(collage)

            Log.d("FilePickerInterface", "getMediaPickerInterface: ")

            f.dataSource = FilePickerListener(closePickerAction, filePickerReference)
            f.isPickerMode = true
            collage.showFragment(
                f,
                R.id.mainLayout,
                addToBackstack = false,
                tag = "MediaPickerFragment"
            )
            AnalyticsEventLogger.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
        }
    }


    override fun setPremiumCallback(config: Activity?) {

        // Watch ad: the rewarded-ad runnable is stored as pendingAction before the interstitial is
        // shown with toolState. Pro: opens the purchase screen with tag "PurchaseScreen" and
        // container 0.
        val listener = object : WatchAdListener {
            override fun onWatchAdClick() {
                pendingAction = Runnable {
                    (requireActivity() as MainActivity).showRewardedAd(toolState!!)
                }
                (requireActivity() as MainActivity).showInterstitialAd(toolState)
            }

            override fun onProButtonClick() {
                val context: Context = requireActivity()

                MainActivity.loadFragment(
                    context                           as MainActivity,
                    PurchaseFragment(),
                    true,
                    false,
                    "PurchaseScreen",
                    0
                )
            }
        }

        // The last argument is true here and false in onFilterApplied.
        WatchAdDialogHelper.showWatchAdDialog(
            config,
            outputFileName,
            listener,
            true
        )
    }

    /**
     * Creates the ConfigHolder instance on first use, then gives it the activity each time.
     */
    override fun setCallback(callback: Activity) {
        if(ConfigHolder.instance == null)
            ConfigHolder.instance = ConfigHolder()
        ConfigHolder.instance!!.setConfig(callback)
    }

    override fun onRangeChanged(minVal: Int, maxVal: Int) {
    }

    override fun onMaskSaved(mask: Bitmap, bgImg: String) {
    }

    /**
     * The background list's own-image entry: the app's photo picker; the picked image becomes the
     * collage background (as a pack image does, through onBitmapSaved).
     */
    override fun onCustomSelected(id: Int) {
        // id is not used; on a result the observer stops first, then the image is loaded with 1920
        // as the size argument and goes to onBitmapSaved with index -1; the second callback only
        // stops observing.
        val host = (requireActivity() as MainActivity).hostCallbacks
        host.observe({ uri, _ ->
            host.stop()
            BitmapUtils.loadUriBitmap(requireContext(), 1920, uri)?.let { onBitmapSaved(it, uri, -1) }
        }, { host.stop() })
    }

    override fun onDone() {
    }

    /**
     * Unlike onCancel, adds f with a tag on top of the bottom panel instead of replacing it;
     * nothing happens without the collage and its tools fragment.
     */
    fun showToolFragment(f: Fragment, tag: String) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment") as? PhotoCollageFragment
        if(collage?.childFragmentManager?.findFragmentByTag("CollageToolsFragment") is CollageToolsFragment){
            val tempFrag = collage.childFragmentManager.findFragmentByTag("CollageToolsFragment") as CollageToolsFragment
            tempFrag.addFragment(R.id.flBottomBackgroundContainer,f,tag)
        }
    }

    override fun onUndo() {
    }

    override fun onRedo() {
    }

    override fun onReset() {
    }

    /**
     * The parameter hides the field, so this is needed to store the FitSelection as the Runnable
     * pendingAction.
     */
    override fun onFilterApplied(pendingAction: FitSelection, featureName: String) {
        this.pendingAction = pendingAction
        WatchAdDialogHelper.showWatchAdDialog(activity, featureName,PurchaseScreenCallbacks(this),false)
    }

    override fun onIndexChanged(index: Int) {
    }

    /**
     * Index 6 opens the colour panel with isPrimary false, 7 with it true, both under the tag
     * "FitColorFragment"; other indices and isChecked are not used.
     */
    override fun setItemChecked(index: Int, isChecked: Boolean) {
        when (index) {
            6 -> {
                val frag = FitColorFragment()
                frag.isPrimary = false
                frag.listener = this
                showToolFragment(frag, "FitColorFragment")
            }
            7 -> {
                val frag = FitColorFragment()
                frag.isPrimary = true
                frag.listener = this
                showToolFragment(frag, "FitColorFragment")
            }
        }
    }

    /**
     * Delegates to AppConfig.isEnabled().
     */
    override fun isCutoutReady()  = AppConfig.isEnabled()

    override fun setItemChecked(color: Int) {
    }

    /**
     * path is not used; the bitmap is wrapped in a BitmapHolder and index passes through, -1 from
     * onCustomSelected.
     */
    override fun onBitmapSaved(bitmap: Bitmap, path: String, index: Int) {
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            collage.applyBackground(
                BackgroundType.CUSTOM_BG,
                BitmapHolder(bitmap),
                index
            )
        }
    }

    override fun onRemoved(level: Int) {
    }

    /**
     * cols is passed on as selectedPosition; position is not used.
     */
    override fun onTemplateChosen(
        position: Int,
        title: String,
        topImageUrl: String,
        cols: Int,
        grid: List<FitPackageItem>
    ) {
        val topUrl = topImageUrl.orEmpty()
        val frag = FitPackageImageFragment ().apply {
            this.title = title
            this.subtitle = topUrl
            this.items = grid
            this.selectedPosition = cols
            backgroundColor = "#212121"
            adapter = this@CollageHostFragment
        }

        showToolFragment(frag, "FitPkgFragment")
    }

    /**
     * Opens the image picker in the activity's fragmentContainer with back stack, only while the
     * collage child is attached.
     */
    override fun showLoading() {
        val f = ImagePickerFragment()
        f.callback = this
        val collage  = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        if (collage is PhotoCollageFragment) {
            MainActivity.loadFragment(
                requireActivity() as MainActivity,
                f,
                true,
                false,
                "ImagePickerFragment",
                R.id.fragmentContainer
            )
        }
    }

    /**
     * Start of saving: opens the format and resolution screen with resX 1920 and this fragment as
     * its listener, then logs the save event, with any analytics error swallowed.
     */
    override fun hideLoading() {

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE_CLICK)
        val formatResolutionFragment = FormatResSelectorFragment()
        formatResolutionFragment.listener = this
        formatResolutionFragment.resX = 1920
        formatResolutionFragment.saveChanges =  true
        showFragment(
            formatResolutionFragment,
            R.id.fragmentContainer,
            addToBackstack = true,
            tag = "FORMAT_RES_SCREEN"
        )

        try {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("V167_collage_saved", Bundle())
        } catch (e: Exception) { }
    }

    override fun onGoProClicked() {
        val purchaseFragment = PurchaseFragment()
        MainActivity.loadFragment(
            requireActivity() as MainActivity,
            purchaseFragment,
            true,
            false,
            "PurchaseScreen",
            0
        )
    }

    /**
     * Creates the tool options panel and makes this fragment its adapter.
     */
    override fun createToolOptionsFragment(): FitToolsFragment {
        val frag = FitToolsFragment.newInstance(true, false)
        frag.adapter = this
        return frag
    }

    override fun onImagePicked(imgPath: String, index: Int, name: String?, isSelected: Boolean) {
    }

    override fun onSave(index: Int) {
    }

    /**
     * Activity.runOnUiThread runs the BitmapSaveTask at once when already on the UI thread, else
     * posts it.
     */
    override fun saveImage(bitmap: Bitmap,outputFormat:String,path:String) {
        (requireActivity() as MainActivity).runOnUiThread(
            BitmapSaveTask(
                this,
                bitmap,
                outputFormat,
                path
            )
        )
    }

    override fun onFileReady(fileSize: Int, outputFormat: String,path: String?) {
    }

    /**
     * This path runs the save: fileSize is kept as outputSize and passed as a float to saveCollage
     * with the collage view, and a null path becomes an empty string; without the collage, only
     * outputSize changes.
     */
    override fun onFileFailed(fileSize: Int, outputFormat: String,path: String?) {

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE)
        val collage = childFragmentManager.findFragmentByTag("PhotoCollageFragment")
        outputSize = fileSize
        if (collage is PhotoCollageFragment) {
            val view = (collage.binding as PhotoCollageBinding).collageView
            collage.getViewModel().viewModelScope.launch(Dispatchers.Main) {
                ioThenMain(
                    work = {
                        saveCollage(
                            fileSize.toFloat(), view, collage, outputFormat, path ?: ""
                        )
                    },
                    callback = { }
                )
            }
        }
    }

    companion object{
        const val defaultIndex = 0
    }
}

/** The collage host's view model (the host keeps no state of its own in it). */
typealias CollageHostViewModel = DefaultViewModel

/** The collage host's binding (fragment_app_photo_collage). */
typealias AppPhotoCollageBinding = FragmentAppPhotoCollageBinding
