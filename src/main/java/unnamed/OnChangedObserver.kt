/*
 * Routes a LiveData value to one of many screens: onChanged switches on kind, casts the value to
 * the type that branch expects, and pushes it into adapters, views or the screen's view model.
 * Most branches reach the screen's binding through !!, so they expect to run while that screen's
 * view exists, and only some check isBindingReady first. Branch 4 also keeps a save counter in
 * shared preferences that decides when an interstitial ad is shown. The fallback branch lays out
 * the template editor once its state reaches READY.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One class serves many screens. kind decides how owner is cast in onChanged, and any kind not listed
 * falls to the TemplateEditFragment branch, so owner must match kind or the cast throws.
 */
class OnChangedObserver(@JvmField val kind: Int, @JvmField val owner: Any) : Observer<Any?> {

    /**
     * Each branch casts t itself, so a null t passes the casts to nullable types but throws in
     * branches that cast to a non-null type, such as the list in kind 3 or the Boolean in kind 6.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            3 -> {
                val outputFragment = owner as OutputFragment
                val list = t as List<ImageFile>
                val outputListAdapter = outputFragment.adapter as OutputListAdapter
                // The backing list is cleared before the new items are added, so the adapter holds
                // exactly the latest list and redraws every row.
                outputListAdapter.items.clear()
                outputListAdapter.items.addAll(list)
                outputListAdapter.notifyDataSetChanged()
            }
            // Nothing happens unless the binding is ready, and a null result matches neither
            // branch and is ignored.
            4 -> {
                val fragment = owner as ImageSaveFragment
                val result = t as SaveResult?
                if (fragment.isBindingReady) {
                    if (result is SaveResult.Failure) {
                        fragment.binding!!.loadingOverlay.setVisibility(View.GONE)
                        fragment.binding!!.loadingIndicator.setVisibility(View.GONE)
                        fragment.requireContext()
                    } else if (result is SaveResult.Success) {
                        // The Success value carries the saved image's location, which becomes both
                        // imageUri and the preview's source.
                        fragment.imageUri = Uri.parse(result.value as String?)
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.IMAGE_SAVED_ON_GALLERY)
                        val context = fragment.requireContext()
                        Glide.with(context).load(fragment.imageUri).into(fragment.binding!!.previewImage)
                        fragment.binding!!.loadingOverlay.setVisibility(View.GONE)
                        fragment.binding!!.loadingIndicator.setVisibility(View.GONE)
                        // The ad path needs three gates: the preference flag (true when unset),
                        // AppConfig.isEnabled and the screen's own canShowAds.
                        if (PreferencesHelper.preferences.getBoolean("can_init_ad_module", true) && AppConfig.isEnabled() && fragment.canShowAds()) {
                            val downloadPath = fragment.requireActivity()
                            if (AppConfig.canShowDialog(downloadPath)) {
                                // Count saves and show an interstitial once the configured interval is reached
                                val string = "SAVE_IMAGE_INTERSTITIAL_AD_FREQUENCY"
                                // The counter is incremented and then read back, which works
                                // because apply updates the in-memory values at once. With the
                                // default interval of 2, the first save stores 1 and shows no ad.
                                // The second save stores 2 and meets the interval, so the counter
                                // goes back to 0 and the ad flow starts.
                                PreferencesHelper.preferences.edit().putInt(string, PreferencesHelper.preferences.getInt(string, 0) + 1).apply()
                                val i = PreferencesHelper.preferences.getInt(string, 0)
                                val i2 = PreferencesHelper.preferences.getInt("interstitial_ad_interval_after_image_save", 2)
                                if (i >= i2) {
                                    PreferencesHelper.preferences.edit().putInt(string, 0).apply()
                                    // The progress dialog stays up until DismissDialogAction runs
                                    // from the ad callback.
                                    fragment.progressDialog.show()
                                    val dismissDialog = DismissDialogAction(fragment)
                                    // The dialog closes once the interstitial is closed, or at
                                    // once when none is ready.
                                    AdController.getInstance().show(fragment.requireActivity(), Runnable { dismissDialog(Unit) })


                                }
                            }
                        }
                    }
                }
            }
            // A recycled bitmap can't be drawn, so a recycled or null bitmap is skipped and the
            // preview keeps its last image.
            5 -> {
                val fragment = owner as BlurFitFragment
                val bitmap = t as Bitmap?
                if (bitmap != null && !bitmap.isRecycled()) {
                    fragment.binding!!.previewImage.setImageBitmap(bitmap)
                }
            }
            6 -> {
                val fragment = owner as FitImageFragment
                val b = t as Boolean
                // Only true counts here, and false leaves the loading state and the pending action
                // untouched. isLoading is posted, so it changes on a later main-thread pass, while
                // the pending action runs right away.
                if (b) {
                    LoadingStateHolder.isLoading.postValue(false)
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    val runnable = fragment.pendingAction
                    runnable?.run()
                }
            }
            7 -> {
                val fragment = owner as DoubleExposureFragment
                // A null list is ignored, and submitList hands the non-null list to the blend mode
                // adapter.
                val list = t as List<Any?>?
                if (list != null) {
                    val recyclerView = fragment.binding!!.blendModeList
                    val adapter = recyclerView.adapter as ItemAdapter<Any?>
                    adapter.submitList(list)
                }
            }
            8 -> {
                val fragment = owner as CutoutScreenFragment
                // The change type picks which thumbnail list redraws, and only the row at
                // t.position is redrawn. Nothing happens if that list has no adapter yet or if t
                // is some other type.
                if (t is FirstListChange) {
                    val adapter = fragment.binding!!.rvBGThumbnail.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(t.position)
                    }
                } else if (t is SecondListChange) {
                    val adapter = fragment.binding!!.rvSmartBGThumbnail.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(t.position)
                    }
                }
            }
            9 -> {
                val fragment = owner as DripEffectFragment
                // A null text leaves the loading label showing its previous text.
                val text = t as String?
                if (text != null) {
                    val binding = fragment.binding!! as DripEffectBindingBase
                    val index = fragment.getViewModel().currentIndex
                    binding.loadingText.text = text
                }
            }
            10 -> {
                val fragment = owner as LightfxImageFragment
                // On a non-null result the image is shown, the processing flag is posted false and
                // the screen tagged LightfxImageFragment is removed. The controller gets its copy
                // only after these steps, and only if it is set.
                val bitmap = t as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.scalingImageView.setImageBitmap(bitmap)
                    fragment.getViewModel().isProcessing.postValue(false)
                    fragment.removeFragmentByTag(null, "LightfxImageFragment")
                    val controller = fragment.blendController
                    if (controller != null) {
                        // A copy: the screen recycles its result bitmap as its view goes.
                        controller.onBitmapProcessed(bitmap.copy(Bitmap.Config.ARGB_8888, true), fragment.fxHelper!!)
                    }
                }
            }
            11 -> {
                val fragment = owner as NeonEffectFragment
                val bitmap = t as Bitmap?
                if (fragment.isBindingReady && bitmap != null) {
                    fragment.binding!!.zoomView.setImageBitmap(bitmap)
                    fragment.getViewModel().isProcessing.postValue(false)
                    fragment.removeFragmentByTag(null, "NEON_EFFECT_SCREEN")
                    val session = fragment.imageSelectionCallback
                    if (session != null) {
                        session.onBitmapProcessed(bitmap, fragment.neonProcessor!!)
                    }
                }
            }
            12 -> {
                val fragment = owner as OverlayImageFragment
                val list = t as List<Any?>?
                if (list != null) {
                    // The list is cast to MenuItemModel items without a check, and the progress
                    // bar hides only once a non-null list arrives.
                    val adapter = fragment.binding!!.layersList.adapter
                    val itemAdapter = adapter as ItemsAdapter<MenuItemModel>
                    itemAdapter.setItems(list as List<MenuItemModel>)
                    fragment.binding!!.progressBar.setVisibility(View.GONE)
                }
            }
            13 -> {
                val fragment = owner as AdjustToolsFragment
                val list = t as List<Any?>?
                if (!(list == null || list.isEmpty())) {
                    val adapter = fragment.binding!!.shadowColorRecyclerView.adapter
                    val colorListAdapter = adapter as ItemAdapter<Any?>
                    colorListAdapter.submitList(list)
                }
            }
            14 -> {
                val fragment = owner as TextFragment
                // A null list leaves the tools list unchanged.
                val list = t as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.toolsRecycler.adapter
                    val colorListAdapter = adapter as ItemAdapter<Any?>
                    colorListAdapter.submitList(list)
                }
            }
            16 -> {
                val fragment = owner as DripEffectFragment
                val bitmap = t as Bitmap?
                // A selected drip sticker is added to the sticker layer over the drip, under the
                // path of the sticker's file.
                if (bitmap != null) {
                    // If currentEffect is null, the string template puts the text null after the
                    // slash.
                    val path = "${EffectModuleLoader.authKey}/${fragment.getViewModel().currentEffect?.drawable}"
                    fragment.binding.stickerView.addSticker(bitmap, true, -1, path, false, true)
                }
            }
            else -> {
                val fragment = owner as TemplateEditFragment
                val state = t as TemplateEditViewModel.EditState?
                when (state) {
                    TemplateEditViewModel.EditState.READY -> {
                        // With a maxSize of 1080, this appends TemplateEditFragment_(1080)_ to the
                        // crash trail. Any exception is swallowed, so a failure here can't stop
                        // the layout work that follows.
                        val value = "TemplateEditFragment_(" + fragment.getViewModel().maxSize + ")_"
                        try {
                            CrashTrail.trail = CrashTrail.trail + value
                        } catch (ignored: Exception) {
                        }
                        // frameBitmap must hold a value by READY, because !! throws otherwise, and
                        // this read happens before any isBindingReady check.
                        val frameHeight = fragment.getViewModel().frameBitmap.value!!.height
                        val frameWidth = fragment.getViewModel().frameBitmap.value!!.width
                        if (fragment.isBindingReady) {
                            // Match the template view's aspect ratio to the frame bitmap
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(fragment.binding!!.rootLayout)
                            // For a 1000×1500 frame the ratio text is 1.000000:1.500000, so the
                            // view keeps the frame's shape. Locale.US keeps the decimal point as a
                            // dot. A zero frame width makes the division give Infinity.
                            constraintSet.setDimensionRatio(fragment.binding!!.templateView.id, String.format(Locale.US, "%f:%f", 1.0f, frameHeight.toFloat() / frameWidth))
                            constraintSet.applyTo(fragment.binding!!.rootLayout)
                            val baseEditorBinding = fragment.binding!! as BaseEditorBinding
                            val tc = TemplateFitRunnable(2, fragment)
                            // Posting runs the fit step on a later turn of the view's message
                            // queue, not inside this callback.
                            baseEditorBinding.templateView.post(tc)
                        }
                        // The binding is checked again, and the view is filled only when both
                        // mainBitmap and bitmapLoader are present. Otherwise setBusy(false) is
                        // never scheduled here.
                        if (fragment.isBindingReady) {
                            val mainBitmap = fragment.getViewModel().mainBitmap.value
                            if (mainBitmap != null) {
                                val loader = fragment.getViewModel().bitmapLoader
                                if (loader != null) {
                                    fragment.binding!!.templateView.setImageBitmap(mainBitmap)
                                    val collageView = fragment.binding!!.templateView
                                    val frame = fragment.getViewModel().frameBitmap.value!!
                                    val background = fragment.getViewModel().backgroundBitmap.value
                                    collageView.frameBitmap = frame
                                    collageView.backgroundBitmap = background
                                    collageView.invalidate()
                                    // The container takes the frame's full size plus the loader's
                                    // box, with the box width and height truncated to whole
                                    // pixels, and places the image in that box with its offsets
                                    // and center-crop scaling.
                                    fragment.binding!!.templateView.setContainerSize(
                                        fragment.getViewModel().frameBitmap.value!!.width,
                                        fragment.getViewModel().frameBitmap.value!!.height,
                                        loader.boxWidth().toInt(),
                                        loader.boxHeight().toInt(),
                                        loader.offsetX(),
                                        loader.offsetY(),
                                        ScaleMode.CENTER_CROP,
                                    )
                                    // The pending action runs 500 ms later, after the container
                                    // size and bitmaps are set: the editor is no longer busy.
                                    val pendingAction = Runnable { fragment.getViewModel().setBusy(false) }
                                    fragment.binding!!.templateView.postDelayed(pendingAction, 500L)
                                }
                            }
                        }
                    }
                    // All four error states share one toast and reset the fragment, while any
                    // other state does nothing.
                    TemplateEditViewModel.EditState.READ_ERROR,
                    TemplateEditViewModel.EditState.DECODE_ERROR,
                    TemplateEditViewModel.EditState.SIZE_ERROR,
                    TemplateEditViewModel.EditState.PROCESS_ERROR -> {
                        ToastCompat.showToast(fragment.requireContext(), "Can not proceed with this file.\nPlease try another file.")
                        fragment.reset()
                    }
                    else -> {}
                }
            }
        }
    }
}
