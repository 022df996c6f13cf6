/*
 * Shows a sticker picker with a gallery tab and one tab per sticker pack, each with its own page
 * in a view pager. setupViews marks loading and observes the view model's categories. On each
 * non-null emission it clears the pack list, runs StickerInitCoroutine in a coroutine and then
 * builds the tabs and pages through populateTabs. A picked image is decoded, written as a PNG
 * under the app files directory and its path handed to stickerListener. Pack fragments report
 * status and selection through ImpressionCallback, and onPause cancels their impression tracking.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.welvaria.photoeditor.R
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

class StickerPickerFragment :
    BaseBindingFragment3<FragmentStickerBinding, EffectsViewModel3>() {

    /**
     * Scoped to this fragment's own ViewModelStore, so it is not shared with the activity or a
     * parent fragment.
     */
    private val viewModelDelegate: Lazy<EffectsViewModel3> =
        createViewModelLazy(EffectsViewModel3::class, { this.viewModelStore })
    /**
     * Receives both picked-image paths and pack status messages, in each case through onFailure.
     */
    var stickerListener: ActionListener? = null
    /**
     * The page restored without animation each time populateTabs rebuilds the pager.
     */
    var selectedTabIndex = DEFAULT_TAB_INDEX
    val impressionCallback = ImpressionCallback()
    val pickerListener = StickerPickedListener()
    /**
     * Cleared on each categories emission before the pack tabs are rebuilt from it.
     */
    val stickerList = arrayListOf<StickerPackageModel>()
    /**
     * Fragments whose impression tracking onPause cancels; emptied when the filtered items are
     * null or empty.
     */
    val impressionFragments = arrayListOf<Fragment>()
    /**
     * Starts true; set false when setupViews runs before the fragment is added, so onAttach
     * retries.
     */
    private var needsSetup: Boolean = true

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Builds the gallery tab and one tab per sticker pack, shows them in the tab list,
         * observes the filtered items and restores the selected page
         */
        fun StickerPickerFragment.populateTabs() {
            val tabAdapter = ItemsAdapter<StickerTabItem>(R.layout.custom_tab_view)
            val tabItems = mutableListOf<StickerTabItem>()

            // Tab 0 is the gallery, with no thumbnail or URL, only a drawable icon, version 1 and
            // no badges.
            tabItems.add(
                StickerTabItem(
                    0,
                    null,
                    null,
                    R.drawable.ic_gallery_icon_24,
                    1,
                    false,
                    false,
                    false
                )
            )

            // Pack tabs take positions from 1, so pack index 0 becomes tab 1 and is the only one
            // whose last flag is true.
            stickerList.forEachIndexed { index, pack ->
                val pkgName = pack.pkgName
                // A tab shows as pro only when the pack is marked pro and the module reports
                // premium as locked.
                val isPro = pack.isPro && StickerModuleLoader.isPremiumLocked()
                val requiredVersionCode = pack.version

                // Icon path built from the package name; a pack named abc gives
                // stickers/icons/abc.png.
                val imageUrl = "stickers/icons/${pkgName}.png"

                // A missing config counts as stage 0.
                val stage = StickerModuleLoader.loadedConfig?.stage ?: 0
                // The new badge needs a version above 1 that equals the stored sticker version (1
                // when unset, 0 when prefs are null), a stage of 2 or less, and a true result from
                // syncVersionKeys. Because && short-circuits, syncVersionKeys runs only when the
                // first three hold. Example: version 3, stored 3 and stage 1 give a badge if the
                // sync returns true.
                val hasNewTag = requiredVersionCode > 1 &&
                        (SharedPrefsHelper.prefs?.getInt(StickerBadgeHelper.STICKER_VERSION_KEY, 1) ?: 0) == requiredVersionCode &&
                        stage <= 2 && StickerBadgeHelper.syncVersionKeys(stage)

                tabItems.add(
                    StickerTabItem(
                        index + 1,
                        pack.thumbnail,
                        imageUrl,
                        null,
                        requiredVersionCode,
                        hasNewTag,
                        isPro,
                        index + 1 == 1
                    )
                )
            }

            // Keeps the full tab list in the view model and ends the loading state that setupViews
            // set; the false value is posted, not set at once.
            getViewModel().allItems = tabItems
            getViewModel().loadingState.postValue(false)

            tabAdapter.setItems(tabItems)
            tabAdapter.listener = StickerTabClickListener(this)

            binding.tabList.adapter = tabAdapter

            // A new observer is added each time populateTabs runs, and onPackSelected calls it
            // again.
            getViewModel().filteredItems.observe(viewLifecycleOwner) { searchQuery ->
                if (searchQuery.isNullOrEmpty()) {
                    // Dropping the tracked fragments here means onPause no longer cancels their
                    // tracking.
                    impressionFragments.clear()
                }
            }

            // One page per tab: the gallery first, then each pack.
            binding!!.viewPager.adapter = FragmentListAdapter(childFragmentManager).apply {
                fragments.addAll(StickerInitCoroutine2(this@populateTabs)())
            }
            // Restore the selected page without animation
            binding.viewPager.setCurrentItem(selectedTabIndex, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills StickerModuleLoader.filesPath from the provider before the view setup reads it.
        dependencies(
            DependencyProvider(context).provide()
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_sticker

    /**
     * Uses the files directory the provider gives when the sticker module has not set one yet.
     */
    fun dependencies(filesPath: String?) {
        // Only an empty current path is replaced, and a null from the provider leaves it empty.
        if (StickerModuleLoader.filesPath.isEmpty() && filesPath != null) {
            StickerModuleLoader.filesPath = filesPath
        }
    }

    override fun setupViews() {
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true
        // Loading starts here and ends when populateTabs posts false.
        getViewModel().loadingState.value = true

        // Set up back press handling
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            StickerBackPressedCallback(this)
        )

        // Null emissions are ignored; each non-null one rebuilds the pack list and the tabs.
        getViewModel().categories.observe(viewLifecycleOwner) { categories ->
            categories?.let {
                stickerList.clear()
                // The built-in pack goes first, then the downloaded packs.
                viewLifecycleOwner.lifecycleScope.launch {
                    // populateTabs runs only after StickerInitCoroutine returns, inside the same
                    // coroutine.
                    StickerInitCoroutine(this@StickerPickerFragment, it)()
                    populateTabs()
                }
            }
        }

        // Load sticker categories
        getViewModel().fetchCategories(requireActivity())
    }

    override fun getViewModel(): EffectsViewModel3 {
        return viewModelDelegate.value
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!needsSetup) {
            setupViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stop tracking all impressions when fragment is paused
        for (fragment in impressionFragments) {
            // Only fragments still added and not detached or being removed have their tracker
            // cancelled; a null tracker is skipped.
            if (fragment is StickerPackFragment &&
                fragment.isAdded &&
                !fragment.isDetached &&
                !fragment.isRemoving
            ) {
                Log.d("IMPRESSION_BUG", "stopTrackingImpression: Called ${fragment.packId}")
                fragment.impressionTracker?.cancelTracking()
            }
        }
    }

    inner class StickerPickedListener : StickerPickerCallback {
        override fun onPickerOpened() {
            // No action needed
        }

        override fun onPickerClosed() {
            // No action needed
        }

        override fun onPickerCancelled() {
            // No action needed
        }

        override fun onStickerPicked(stickerPath: String) {
            // Process selected image - compress and save
            val timestamp = System.currentTimeMillis()
            // A file that cannot be decoded ends the pick without notifying anyone.
            val sourceBitmap: Bitmap = BitmapFactory.decodeFile(PathUtils.resolveImagePath(stickerPath)) ?: return

            val fileName = "$timestamp.png"
            // Saved under picked_images in the app files directory, created if missing; the
            // millisecond timestamp names the file.
            val cacheDirectory =
                File("${context?.filesDir}/picked_images")
            cacheDirectory.mkdirs()

            val outputFile = File(cacheDirectory, fileName)
            // An existing file of the same name is kept here and then overwritten by the stream.
            outputFile.createNewFile()

            // Compress and save the bitmap
            try {
                // use closes the stream even if compress throws; for PNG the quality value 90 has
                // no effect.
                FileOutputStream(outputFile).use { fileOutputStream ->
                    sourceBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                    fileOutputStream.flush()
                }
                // The bitmap is recycled only after a successful write; on failure the method
                // returns before this point.
                sourceBitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            val outputPath = outputFile.absolutePath
            // The saved path is passed on with status -1. This runs only after the write
            // succeeded.
            stickerListener?.onFailure(-1, outputPath)
        }
    }

    inner class ImpressionCallback : StickerPackFragment.StickerPackListener {
        override fun onPackSelected() {
            if (!isRemoving && !isDetached && isAdded) {
                // Rebuilds all tabs and pages, but only while the fragment is attached and not
                // being removed.
                populateTabs()
            }
        }

        override fun onStatusChanged(status: Int, message: String?) {
            // A null message drops the status without telling the listener.
            message?.let {
                stickerListener?.onFailure(status, it)
            }
        }
    }
}
