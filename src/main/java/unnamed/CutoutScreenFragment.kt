package unnamed

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CutoutScreenFragment :
    BaseBindingFragment3<CutoutBinding, CutoutViewModel>() {

    val categorySelector = CategorySelector()

    /**
     * Sets, so a position selected more than once is stored once.
     */
    val bgEffectSelectedIds = mutableSetOf<Int>()
    val cutoutBgSelectedIds = mutableSetOf<Int>()
    val cutoutShapeSelectedIds = mutableSetOf<Int>()
    val bgEffectCategoryIds = mutableSetOf<Int>()
    val cutoutBgCategoryIds = mutableSetOf<Int>()
    val cutoutShapeCategoryIds = mutableSetOf<Int>()

    val editorCallbackImpl = EditorCallback()
    val toggleListener = ToggleListener()
    var inputBitmap: Bitmap? = null
    var isApplying = false
    var selectedCategory: String = ""
    var editorCallback: ImageSelectionCallback? = null
    var pendingAction: Runnable? = null

    /**
     * The replay record of the last save (set by the save button), handed to the editor with the
     * result.
     */
    var processingInfo: CutoutProcessing? = null
    lateinit var cutoutShapeImpressionAnalyticsHelper: ImpressionTracker
    lateinit var cutoutBGImpressionAnalyticsHelper: ImpressionTracker
    lateinit var smartBGImpressionAnalyticsHelper: ImpressionTracker

    companion object {
        const val INITIAL_MODE = 0

        /**
         * Remembers the picked item or category position for the impressions handed to the
         * editor (type 1 cutout BG, 2 smart BG, 3 cutout shape) and logs it.
         */
        fun recordSelection(fragment: CutoutScreenFragment, type: Int, position: Int) {
            fragment.apply {
                when (type) {
                    // An unknown type stores nothing, but the impression is still logged.
                    1 -> cutoutBgSelectedIds.add(position)
                    2 -> bgEffectSelectedIds.add(position)
                    3 -> cutoutShapeSelectedIds.add(position)
                }
            }
            AnalyticsEventLogger.addEvent(position)
        }
    }

    override fun getLayoutId() = R.layout.cutout_screen_fragment

    override fun getViewModel(): CutoutViewModel =
        ViewModelProvider(this)[CutoutViewModel::class.java]

    override fun setupViews() {

        // The input bitmap is pushed before the observers below are attached.
        inputBitmap?.let { bitmap ->
            getViewModel().previewBitmap.postValue(bitmap)
        }

        binding!!.backBtn.setOnClickListener(CutoutButtonClickListener(this, 0))

        // Tied to this fragment's lifecycle, so the back callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            ShowDialogBackCallback(this)
        )
        // --- RecyclerView setup ---

        // Cutout BG
        val categoryAdapter = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = BackgroundItemClickListener(this@CutoutScreenFragment)
        }
        binding!!.rvBGTitle.adapter = categoryAdapter

        val bgAdapter = ItemsAdapter<ImageOptions>(R.layout.item_cutout_bg).apply {
            listener = CutoutItemClickListener(this@CutoutScreenFragment)
        }
        binding!!.rvBGThumbnail.adapter = bgAdapter
        cutoutBGImpressionAnalyticsHelper = ImpressionTracker(
            binding!!.rvBGThumbnail,
            binding!!.rvBGThumbnail.adapter as ItemsAdapter<ImageOptions>,
            requireContext()
        )
        // Without a provider, impression tracking is off and the threshold falls back to 30.
        cutoutBGImpressionAnalyticsHelper.start(
            FeatureType.CutoutBG,
            false,
            EffectModuleLoader.engine?.isReady() ?: false,
            EffectModuleLoader.engine?.getCount() ?: 30
        )
        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        val manager = binding!!.rvBGThumbnail.layoutManager as LinearLayoutManager
        binding!!.rvBGThumbnail.addOnScrollListener(EndlessScrollListener(this, manager))

        // Smart BG effects
        val categoryAdapter2 = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = OnItemClickListener(this@CutoutScreenFragment)
        }
        binding!!.rvSmartBGTitle.adapter = categoryAdapter2

        val bgAdapter2 = ItemsAdapter<ImageOptions>(R.layout.bg_effect_item_layout).apply {
            listener = CutoutItemClickListener2(this@CutoutScreenFragment)
        }
        binding!!.rvSmartBGThumbnail.adapter = bgAdapter2
        smartBGImpressionAnalyticsHelper = ImpressionTracker(
            binding!!.rvSmartBGThumbnail,
            binding!!.rvSmartBGThumbnail.adapter as ItemsAdapter<ImageOptions>,
            requireContext()
        )
        smartBGImpressionAnalyticsHelper.start(
            FeatureType.BgEffect,
            false,
            EffectModuleLoader.engine?.isReady() ?: false,
            EffectModuleLoader.engine?.getCount() ?: 30
        )

        val manager2 = binding!!.rvSmartBGThumbnail.layoutManager as LinearLayoutManager
        binding!!.rvSmartBGThumbnail.addOnScrollListener(PaginationScrollListener2(this, manager2))

        // Cutout shape
        val categoryAdapter3 = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).also {
            it.listener = CutoutShapeCategoryClickListener(this)
        }
        binding!!.rvCutoutShapeTitle.adapter = categoryAdapter3
        val shapeAdapter = ItemsAdapter<ImageOptions>(R.layout.item_cutout_shape).also {
            it.listener = CutoutShapeClickListener(this)
        }
        binding!!.rvCutoutShapeThumbnail.adapter = shapeAdapter
        cutoutShapeImpressionAnalyticsHelper = ImpressionTracker(
            binding!!.rvCutoutShapeThumbnail,
            binding!!.rvCutoutShapeThumbnail.adapter as ItemsAdapter<ImageOptions>,
            requireContext()
        )
        cutoutShapeImpressionAnalyticsHelper.start(
            FeatureType.CutoutShape,
            false,
            EffectModuleLoader.engine?.isReady() ?: false,
            EffectModuleLoader.engine?.getCount() ?: 30
        )
        val manager3 = binding!!.rvCutoutShapeThumbnail.layoutManager as LinearLayoutManager
        binding!!.rvCutoutShapeThumbnail.addOnScrollListener(ShapeScrollListener(this, manager3))

        // --- ViewModel observers ---

        getViewModel().previewBitmap.observe(viewLifecycleOwner, DelegatingCallback(6, this))
        getViewModel().resultBitmap.observe(viewLifecycleOwner, ChangeObserver(6, this))
        getViewModel().maskBitmap.observe(viewLifecycleOwner, CallbackDispatcher(4, this))
        getViewModel().backgroundCategories.observe(viewLifecycleOwner, DispatchingCallback(6, this))
        getViewModel().backgroundItems.observe(viewLifecycleOwner, UiResultConsumer(4, this))
        getViewModel().cutoutCategories.observe(viewLifecycleOwner, ObserverAdapter(4, this))
        getViewModel().cutoutItems.observe(viewLifecycleOwner, ViewCallbackDispatcher(6, this))
        getViewModel().shapeCategories.observe(viewLifecycleOwner, CallbackDispatcher4(5, this))
        getViewModel().shapeItems.observe(viewLifecycleOwner, TaskCallback(7, this))
        getViewModel().bgCategoryPair.observe(viewLifecycleOwner, BindingObserver(this, 2))
        getViewModel().cutoutCategoryPair.observe(viewLifecycleOwner, EditorCallback2(5, this))
        getViewModel().shapeCategoryPair.observe(viewLifecycleOwner, ResultDispatcher(7, this))
        getViewModel().isProcessing.observe(viewLifecycleOwner, UiStateObserver(8, this))

        viewLifecycleOwner.lifecycleScope.launch { CutoutBitmapObserver(this@CutoutScreenFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { CutoutScreenObserverCoroutine(this@CutoutScreenFragment).invoke(this) }

        PlanStore.planState.observe(viewLifecycleOwner, ImpressionEventObserver(6, this))

        ProcessingFlags.processingState.observe(viewLifecycleOwner, ObserverAdapter2(9, this))

        binding!!.bgButton.setOnClickListener(FragmentClickListener2(5, this))
        binding!!.bgEffectButton.setOnClickListener(ViewClickHandler3(5, this))
        binding!!.nextButton.setOnClickListener(ClickDispatcher3(7, this))
        binding!!.shapeButton.setOnClickListener(ClickDispatcher2(6, this))
        binding!!.manualButton.setOnClickListener(CutoutButtonClickListener(this, 1))
        binding!!.cutoutButton.setOnClickListener(FragmentClickHandler(8, this))
        binding!!.undoButton.setOnClickListener(ClickHandler7(7, this))
        binding!!.redoButton.setOnClickListener(ClickHandler(this, 8))

        binding!!.cutoutView.setUndoRedoListener(toggleListener)

        // The cutout BG tab is the starting tab.
        getViewModel().selectedToolId.postValue(binding!!.bgButton.id)

        binding!!.drawButton.setOnClickListener(DispatchClickListener(5, this))
        binding!!.eraseButton.setOnClickListener(ClickDispatcher2(6, this))
        binding!!.saveButton.setOnClickListener(ActionClickListener(6, this))
        binding!!.notReadyLayout.setOnClickListener(ToolbarCutoutSubListener3())

        lifecycleScope.launch { collectCutoutState(this@CutoutScreenFragment) }

        // Progress is set before the listener is attached, so the starting value of 50 does not
        // reach it.
        binding!!.sbBrushSize.progress = 50
        binding!!.sbBrushSize.setOnSeekBarChangeListener(SeekListener(this))
        binding!!.sbBorderSharpness.progress = 50
        binding!!.sbBorderSharpness.setOnSeekBarChangeListener(SeekListener2(this))

        // Mask detection starts after every observer and collector is registered.
        lifecycleScope.launch(Dispatchers.IO) { checkAndDetectMask(getViewModel()) }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_CUTOUT)
    }

    fun checkBackgroundFile(shapeData: CutoutShape?) {
        // A null shape returns before isShapeLocked or the panel is touched.
        if (shapeData == null) return
        val model = getViewModel()
        // A premium shape stays locked unless it was unlocked or the user has premium access
        var needsAdShowUp = false
        if (shapeData.isPro) {
            val category = shapeData.category.orEmpty()
            if (!(EffectModuleLoader.engine?.hasValue("cutout_shape_", category) ?: false)) {
                // With no provider, `!!` throws and the catch treats the user as non-premium, so
                // the shape stays locked. isItemUnlocked also falls back to false, so a missing
                // provider never unlocks a premium shape.
                val isLocked: Boolean = try {
                    !EffectModuleLoader.engine?.isEnabled()!!
                } catch (e: Exception) {
                    true
                }
                if (isLocked) {
                    needsAdShowUp = true
                }
            }
        }
        model.isCancelled = needsAdShowUp
        updateUiVisibility()
    }

    fun updateUiVisibility() {
        // Hide the panel before animating
        if (binding!!.adLayout.visibility == View.VISIBLE) {
            binding!!.adLayout.visibility = View.GONE
        }

        // Animate the panel change
        val transition = Fade()
        transition.duration = 300
        transition.addTarget(binding!!.adLayout)
        TransitionManager.beginDelayedTransition(binding!!.rootLayout, transition)

        // The panel counts as locked when either the background or the shape is locked. Each flag
        // must be set before this call.
        getViewModel().isPremiumLocked.value = getViewModel().isRefreshing || getViewModel().isCancelled
    }

    // ---- Back press ----

    private fun handleBackPress() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)

        // Throws if isEditing has no value yet. When not editing, back leaves the screen; when
        // editing, it only leaves the current mode.
        if (!getViewModel().isEditing.value!!) {
            // Selections are handed to the callback before onClose and navigation, while this
            // fragment still holds them.
            persistSelections()
            editorCallback?.clear()
            removeFragmentByTag(null, "CutoutScreenFragment")
            return
        }

        exitCurrentMode()
    }

    private fun exitCurrentMode() {
        // The background lock is cleared before recomputing. In shape mode only the selected
        // shape's lock then decides isPremiumLocked; otherwise the stored isShapeLocked is kept.
        getViewModel().isRefreshing = false
        if (binding!!.cutoutView.getShapeMode()) {
            checkBackgroundFile(getViewModel().selectedShape)
        } else {
            updateUiVisibility()
        }
        val model = getViewModel()
        model.isMenuVisible.value = true
        model.isEditing.value = false
        model.isDetailVisible.value = false
        // Evicts cached bitmaps, drops the selection, then empties the sticker list, so no sticker
        // survives leaving edit mode.
        val stickerView = binding!!.stickerView
        stickerView.bitmapCache.evictAll()
        stickerView._currentItem.value = null
        stickerView.bank.clear()
        stickerView.invalidate()
    }

    override fun onResume() {
        super.onResume()
        // The helpers are lateinit and assigned only in setupUi, so each use is guarded. Tracking
        // resumes only where it was paused.
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized &&
            cutoutShapeImpressionAnalyticsHelper.isScheduledTaskStopped()
        ) {
            cutoutShapeImpressionAnalyticsHelper.schedulePeriodicCheck()
        }

        if (::cutoutBGImpressionAnalyticsHelper.isInitialized &&
            cutoutBGImpressionAnalyticsHelper.isScheduledTaskStopped()
        ) {
            cutoutBGImpressionAnalyticsHelper.schedulePeriodicCheck()
        }


        if (::smartBGImpressionAnalyticsHelper.isInitialized &&
            smartBGImpressionAnalyticsHelper.isScheduledTaskStopped()
        ) {
            smartBGImpressionAnalyticsHelper.schedulePeriodicCheck()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized) {
            cutoutShapeImpressionAnalyticsHelper.shutdownExecutor()
        }
        if (::cutoutBGImpressionAnalyticsHelper.isInitialized) {
            cutoutBGImpressionAnalyticsHelper.shutdownExecutor()
        }
        if (::smartBGImpressionAnalyticsHelper.isInitialized) {
            smartBGImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onStop() {
        super.onStop()
        // Each initialized helper is released once here. The checks cover a fragment whose setupUi
        // never ran.
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(cutoutShapeImpressionAnalyticsHelper)
        }
        if (::cutoutBGImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(cutoutBGImpressionAnalyticsHelper)
        }
        if (::smartBGImpressionAnalyticsHelper.isInitialized) {
            ImpressionTracker.cancelTracking(smartBGImpressionAnalyticsHelper)
        }
    }

    fun handleFastClick() {
        // isApplying stays true for at least 1000 ms and is cleared by the completion callback
        // after the delay.
        isApplying = true
        val model = getViewModel()
        launchIoThenMain(model, callback = { isApplying = false }, work = {
            delay(1000L)
        })

    }

    fun persistSelections() {
        // The three lists are positional: index 0 is cutout BG, 1 is smart BG effect, 2 is cutout
        // shape. Their order must match `types`.
        val selectedIds = listOf(cutoutBgSelectedIds, bgEffectSelectedIds, cutoutShapeSelectedIds)
        val categoryIds =
            listOf(cutoutBgCategoryIds, bgEffectCategoryIds, cutoutShapeCategoryIds)
        val types = listOf(FeatureType.CutoutBG, FeatureType.BgEffect, FeatureType.CutoutShape)
        editorCallback?.onSectionsChanged(
            selectedIds,
            categoryIds,
            types
        )
    }

    fun requireBinding(): CutoutBinding = binding!!

    inner class ToggleListener : BooleanChangeListener {
        override fun onPrimaryChanged(isSelected: Boolean) {
            // Primary maps to undo and secondary to redo.
            getViewModel().canUndo.i(isSelected)
        }

        override fun onSecondaryChanged(isSelected: Boolean) {
            getViewModel().canRedo.i(isSelected)
        }
    }

    inner class EditorCallback : DownloadListener3 {
        override fun onFileFailed(code: Int, outputFormat: String, error: String?) {}

        override fun onFileReady(code: Int, outputFormat: String, path: String?) {}

        /**
         * reset goes through the same path as the back button.
         */
        override fun reset() {
            handleBackPress()
        }

    }

    inner class CategorySelector {
        var cutoutBgLocked: Boolean = false
        var bgEffectLocked: Boolean = false
        var cutoutShapeLocked: Boolean = false

        /**
         * Negative positions are ignored. While a type's lock flag is set, clicks for that type
         * are dropped; updateCategorySelection clears the flag.
         */
        fun onCategoryClicked(position: Int, type: Int) {
            if (position < 0) return
            // Types are 1 = cutout BG, 2 = smart BG, 3 = cutout shape, the same numbering as
            // recordSelection. Any other type gives an empty name.
            val name = when (type) {
                1 -> {
                    if (cutoutBgLocked) return
                    getViewModel().backgroundItems.value?.get(position)?.category ?: ""
                }
                2 -> {
                    if (bgEffectLocked) return
                    getViewModel().cutoutItems.value?.get(position)?.category ?: ""
                }
                3 -> {
                    if (cutoutShapeLocked) return
                    getViewModel().shapeItems.value?.get(position)?.category ?: ""
                }
                else -> ""
            }
            this.updateCategorySelection(name, type)
        }

        fun updateCategorySelection(categoryName: String, type: Int) {
            val model = getViewModel()
            // Any type other than 1 or 2 reads the shape categories.
            val items = when (type) {
                1 -> model.backgroundCategories.value
                2 -> model.cutoutCategories.value
                else -> model.shapeCategories.value
            }
            // Ends on the last index when no category matches
            var index = -1
            if (items != null) {
                for (item in items) {
                    index++
                    if (categoryName == item.categoryName) break
                }
            }
            when (type) {
                1 -> {
                    binding!!.rvBGTitle.scrollToPosition(index)
                    val adapter = binding!!.rvBGTitle.adapter as ItemsAdapter<EffectCategoryModel>
                    // With no categories loaded the index stays -1, so this lookup throws and
                    // yields null; no category is selected, but the lock flag below is still
                    // cleared. The index comes from the view model's list but is read from the
                    // adapter's items.
                    val item: EffectCategoryModel? = try {
                        adapter.items[index]
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        getViewModel().selectBgCategory(item)
                    }
                    cutoutBgLocked = false
                }
                2 -> {
                    binding!!.rvSmartBGTitle.scrollToPosition(index)
                    val adapter = binding!!.rvSmartBGTitle.adapter as ItemsAdapter<EffectCategoryModel>
                    val item: EffectCategoryModel? = try {
                        adapter.items[index]
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        getViewModel().selectCutoutCategory(item)
                    }
                    bgEffectLocked = false
                }
                3 -> {
                    binding!!.rvCutoutShapeTitle.scrollToPosition(index)
                    val adapter = binding!!.rvCutoutShapeTitle.adapter as ItemsAdapter<EffectCategoryModel>
                    val item: EffectCategoryModel? = try {
                        adapter.items[index]
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        getViewModel().selectShapeCategory(item)
                    }
                    cutoutShapeLocked = false
                }
            }
        }
    }

}
