/*
 * Runs the cutout editing screen. It has three pairs of lists (category titles and item
 * thumbnails) for cutout backgrounds, smart background effects and cutout shapes, plus toolbar
 * buttons, brush sliders and observers on the view model. setupViews first pushes any input bitmap
 * into the view model, then wires the lists, observers and buttons, and starts mask detection
 * last. The selected shape's lock is stored in the view model by checkBackgroundFile, and
 * updateUiVisibility merges it with the background lock into isPremiumLocked. Applied item
 * positions are collected per type and handed to editorCallback when the screen closes.
 */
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CutoutScreenFragment :
    BaseBindingFragment3<CutoutScreenFragmentBinding, CutoutViewModel>() {

    /**
     * Turns category and item clicks into title-list scrolls and view model selections; its lock
     * flags make a click of that type return early until the next updateCategorySelection.
     */
    val categorySelector = CategorySelector()

    /**
     * Positions of applied items, per type, filled by recordSelection. Being sets, a position
     * applied twice is stored once.
     */
    val bgEffectSelectedIds = mutableSetOf<Int>()
    val cutoutBgSelectedIds = mutableSetOf<Int>()
    val cutoutShapeSelectedIds = mutableSetOf<Int>()
    /**
     * Category ids, passed by persistSelections next to the selected ids in the same per-type
     * order.
     */
    val bgEffectCategoryIds = mutableSetOf<Int>()
    val cutoutBgCategoryIds = mutableSetOf<Int>()
    val cutoutShapeCategoryIds = mutableSetOf<Int>()

    val editorCallbackImpl = EditorCallback()
    val toggleListener = ToggleListener()
    /**
     * Must be set before setupViews to reach the view model; a null bitmap leaves bitmapFlow
     * untouched.
     */
    var inputBitmap: Bitmap? = null
    /**
     * True from handleFastClick until the reset lambda passed to launchWithCallback runs.
     */
    var isApplying = false
    var selectedCategory: String = ""
    /**
     * When null, the close notice and the impression hand-off are skipped through safe calls.
     */
    var editorCallback: EditorResultListener? = null
    var pendingAction: Runnable? = null

    /**
     * These helpers are created only in setupViews, and reading them earlier throws, so every
     * lifecycle hook checks isInitialized first.
     */
    lateinit var cutoutShapeImpressionAnalyticsHelper: ImpressionAnalyticsHelper
    lateinit var cutoutBGImpressionAnalyticsHelper: ImpressionAnalyticsHelper
    lateinit var smartBGImpressionAnalyticsHelper: ImpressionAnalyticsHelper

    companion object {
        const val INITIAL_MODE = 0

        /**
         * Read (and unused) by the click hub.
         */
        @JvmField
        val STABILITY = 0

        /**
         * Passes the fragment as both receiver and argument; recordSelection writes into the
         * argument's sets.
         */
        fun onItemApplied(fragment: CutoutScreenFragment, type: Int, position: Int) =
            fragment.recordSelection(fragment, type, position)

        fun requireBinding(fragment: CutoutScreenFragment): CutoutScreenFragmentBinding = fragment.requireBinding()
    }

    override fun getLayoutId() = R.layout.cutout_screen_fragment

    /**
     * ViewModelProvider scoped to this fragment returns the same instance on every call for the
     * fragment's lifetime, so the many getViewModel() calls share one state.
     */
    override fun getViewModel(): CutoutViewModel =
        ViewModelProvider(this, CutoutViewModelFactory(requireActivity().application))[CutoutViewModel::class.java]

    override fun setupViews() {

        // Set before any observer below is attached.
        inputBitmap?.let { bitmap ->
            getViewModel().bitmapFlow.value = bitmap
        }

        // Uses the same listener class as modeOnButton; the second argument tells the two apart.
        binding!!.backBtn.setOnClickListener(CutoutButtonClickListener(this, 0))

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            ShowDialogBackCallback(this)
        )
        // --- RecyclerView setup ---

        // Cutout BG
        val categoryAdapter = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = OnItemClickListener(this@CutoutScreenFragment)
        }
        binding!!.rvBGTitle.adapter = categoryAdapter

        val bgAdapter = ItemsAdapter<ImpressionModel>(R.layout.item_cutout_bg).apply {
            listener = CutoutItemClickListener(this@CutoutScreenFragment)
        }
        binding.rvBGThumbnail.adapter = bgAdapter
        // The adapter just assigned is read back and cast, so the helper tracks the same adapter
        // the list shows.
        cutoutBGImpressionAnalyticsHelper = ImpressionAnalyticsHelper(
            binding.rvBGThumbnail,
            binding.rvBGThumbnail.adapter as ItemsAdapter<ImpressionModel>,
            requireContext()
        )
        // With no FeatureConfig.provider, tracking starts disabled with a threshold of 30.
        cutoutBGImpressionAnalyticsHelper.startTracking(
            FeatureType.CutoutBG,
            false,
            FeatureConfig.provider?.isImpressionTrackingEnabled() ?: false,
            FeatureConfig.provider?.impressionThreshold() ?: 30
        )
        // Assumes the layout gives this list a LinearLayoutManager; any other manager makes the
        // cast throw.
        val manager = binding.rvBGThumbnail.layoutManager as LinearLayoutManager
        binding!!.rvBGThumbnail.addOnScrollListener(EndlessScrollListener(this, manager))

        // Smart BG effects
        val categoryAdapter2 = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = BackgroundItemClickListener(this@CutoutScreenFragment)
        }
        binding!!.rvSmartBGTitle.adapter = categoryAdapter2

        val bgAdapter2 = ItemsAdapter<ImpressionModel>(R.layout.bg_effect_item_layout).apply {
            listener = CutoutItemClickListener2(this@CutoutScreenFragment)
        }
        binding.rvSmartBGThumbnail.adapter = bgAdapter2
        smartBGImpressionAnalyticsHelper = ImpressionAnalyticsHelper(
            binding.rvSmartBGThumbnail,
            binding.rvSmartBGThumbnail.adapter as ItemsAdapter<ImpressionModel>,
            requireContext()
        )
        smartBGImpressionAnalyticsHelper.startTracking(
            FeatureType.BgEffect,
            false,
            FeatureConfig.provider?.isImpressionTrackingEnabled() ?: false,
            FeatureConfig.provider?.impressionThreshold() ?: 30
        )

        val manager2 = binding.rvSmartBGThumbnail.layoutManager as LinearLayoutManager
        // The smart background thumbnails get their own pagination listener, built the same way as
        // the cutout background one above.
        binding!!.rvSmartBGThumbnail.addOnScrollListener(PaginationScrollListener2(this, manager2))

        // Cutout shape
        val categoryAdapter3 = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).also {
            it.listener = CutoutShapeClickListener(this)
        }
        binding!!.rvCutoutShapeTitle.adapter = categoryAdapter3
        val shapeAdapter = ItemsAdapter<ImpressionModel>(R.layout.item_cutout_shape).also {
            it.listener = CutoutShapeItemClickListener(this)
        }
        binding.rvCutoutShapeThumbnail.adapter = shapeAdapter
        cutoutShapeImpressionAnalyticsHelper = ImpressionAnalyticsHelper(
            binding.rvCutoutShapeThumbnail,
            binding.rvCutoutShapeThumbnail.adapter as ItemsAdapter<ImpressionModel>,
            requireContext()
        )
        cutoutShapeImpressionAnalyticsHelper.startTracking(
            FeatureType.CutoutShape,
            false,
            FeatureConfig.provider?.isImpressionTrackingEnabled() ?: false,
            FeatureConfig.provider?.impressionThreshold() ?: 30
        )
        val manager3 = binding.rvCutoutShapeThumbnail.layoutManager as LinearLayoutManager
        // The shape thumbnails complete the third list pair; each pair has its own adapter,
        // impression helper and scroll listener.
        binding!!.rvCutoutShapeThumbnail.addOnScrollListener(ShapeScrollListener(this, manager3))

        // --- ViewModel observers ---

        getViewModel().bitmapFlow.observe(viewLifecycleOwner, DelegatingCallback(6, this))
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and attached again on the next setupViews.
        getViewModel().maskBitmap.observe(viewLifecycleOwner, CallbackDispatcher(4, this))
        getViewModel().backgroundBitmap.observe(viewLifecycleOwner, ChangeObserver(6, this))
        getViewModel().cutoutBgCategories.observe(viewLifecycleOwner, DispatchingCallback(6, this))
        getViewModel().cutoutBgItems.observe(viewLifecycleOwner, UiResultConsumer(4, this))
        getViewModel().smartBgCategories.observe(viewLifecycleOwner, ObserverAdapter(4, this))
        getViewModel().smartBgItems.observe(viewLifecycleOwner, ViewCallbackDispatcher(6, this))
        getViewModel().cutoutShapeCategories.observe(viewLifecycleOwner, CallbackDispatcher4(5, this))
        getViewModel().cutoutShapeItems.observe(viewLifecycleOwner, TaskCallback(7, this))
        getViewModel().selectedBackground.observe(viewLifecycleOwner, BindingObserver(this, 2))
        getViewModel().selectedSmartBg.observe(viewLifecycleOwner, EditorCallback2(5, this))
        getViewModel().selectedCutoutShape.observe(viewLifecycleOwner, ResultDispatcher(7, this))
        getViewModel().loadingState.observe(viewLifecycleOwner, UiStateObserver(8, this))

        // These collectors run in the view's lifecycle scope and are cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { collectCutoutBitmap(this@CutoutScreenFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectCutoutResults(this@CutoutScreenFragment) }

        // Plan and processing state are shared objects outside the view model, observed with the
        // same view lifetime.
        PlanStore.planState.observe(viewLifecycleOwner, ImpressionEventObserver(6, this))

        ProcessingFlags.processingState.observe(viewLifecycleOwner, ObserverAdapter2(9, this))

        binding!!.backgroundOptionImage.setOnClickListener(FragmentClickListener2(5, this))
        binding!!.secondBackgroundOptionImage.setOnClickListener(ViewClickHandler3(5, this))
        binding!!.modeOffButton.setOnClickListener(ClickDispatcher3(7, this))
        binding!!.secondColorOptionsLayout.setOnClickListener(ClickDispatcher2(6, this))
        binding!!.modeOnButton.setOnClickListener(CutoutButtonClickListener(this, 1))
        binding!!.colorOptionsLayout.setOnClickListener(FragmentClickHandler(8, this))
        binding!!.processedButton.setOnClickListener(ClickHandler7(7, this))
        binding!!.imageChangedButton.setOnClickListener(ClickHandler(this, 8))

        // Undo and redo availability from cutoutView reaches canUndo and canRedo through
        // toggleListener.
        binding.cutoutView.setUndoRedoListener(toggleListener)

        // postValue delivers asynchronously, so the initial tab is applied after the current
        // main-thread pass and not during setup.
        getViewModel().selectedTabId.postValue(binding!!.backgroundOptionImage.id)

        binding!!.shapeOptionsLayout.setOnClickListener(DispatchClickListener(5, this))
        binding!!.secondShapeOptionsLayout.setOnClickListener(ClickDispatcher2(6, this))
        binding!!.removeBgButton.setOnClickListener(ActionClickListener(6, this))
        binding!!.notReadyLayout.setOnClickListener(ToolbarCutoutSubListener3())

        viewLifecycleOwner.lifecycleScope.launch { collectCutoutState(this@CutoutScreenFragment) }

        // Progress is set before the listener, so this starting value of 50 is not reported to
        // SeekListener.
        binding!!.sbBrushSize.progress = 50
        binding!!.sbBrushSize.setOnSeekBarChangeListener(SeekListener(this))
        binding!!.sbBorderSharpness.progress = 50
        binding!!.sbBorderSharpness.setOnSeekBarChangeListener(SeekListener2(this))

        // Started after every observer and collector is attached.
        getViewModel().checkAndDetectMaskJob()

        AnalyticsHelper.logEvent(AnalyticsEvent.FEATURE_CUTOUT)
    }

    /**
     * Does nothing when shapeData is null. A shape is locked only when it is premium, its category
     * is not unlocked (a missing provider counts as not unlocked) and the user is not premium.
     * Example: a premium shape with provider null gives false for the unlock check, then the !! on
     * the null premium result throws, the catch returns true, and the shape is locked.
     */
    fun checkBackgroundFile(shapeData: CutoutShapeModel?) {
        if (shapeData == null) return
        val model = getViewModel()
        // A premium shape stays locked unless it was unlocked or the user has premium access
        var needsAdShowUp = false
        if (shapeData.isPremium) {
            val category = shapeData.category
            if (!(FeatureConfig.provider?.isItemUnlocked("cutout_shape_", category) ?: false)) {
                val isLocked: Boolean = try {
                    !FeatureConfig.provider?.isPremiumUser()!!
                } catch (e: Exception) {
                    true
                }
                if (isLocked) {
                    needsAdShowUp = true
                }
            }
        }
        // Stored in the view model before updateUiVisibility reads it.
        model.isShapeLocked = needsAdShowUp
        updateUiVisibility()
    }

    /**
     * The panel is hidden before beginDelayedTransition, so the hiding is not animated. Changes to
     * adLayout made afterwards, before the next frame, fade over 300 ms within rootLayout.
     */
    fun updateUiVisibility() {
        // Hide the panel before animating
        if (binding!!.adLayout.visibility == View.VISIBLE) {
            binding!!.adLayout.visibility = View.GONE
        }

        // Animate the panel change
        val transition = Fade()
        transition.duration = 300
        transition.addTarget(binding!!.adLayout)
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)

        // True if either lock is set. For example, isBgLocked false and isShapeLocked true give
        // true.
        getViewModel().isPremiumLocked.value = getViewModel().isBgLocked || getViewModel().isShapeLocked
    }

    // ---- Back press ----

    private fun handleBackPress() {
        // isEditing must already hold a value, or the !! below throws. Outside editing, the
        // selections are handed over, the editor is told to close and the screen goes back; while
        // editing, back only leaves the current mode.
        AnalyticsHelper.logEvent(AnalyticsEvent.BACK)

        if (!getViewModel().isEditing.value!!) {
            persistSelections()
            editorCallback?.onClose()
            FragmentNavigator.navigateBack(this)
            return
        }

        exitCurrentMode()
    }

    /**
     * Clears the background lock. The shape lock is checked again only in shape mode with a
     * selected shape; otherwise the panels are only refreshed. Then the menu comes back and the
     * sticker cache, selection and list are emptied.
     */
    private fun exitCurrentMode() {
        getViewModel().isBgLocked = false
        if (binding!!.cutoutView.getShapeMode() && getViewModel().selectedShape != null) {
            checkBackgroundFile(getViewModel().selectedShape)
        } else {
            updateUiVisibility()
        }
        val model = getViewModel()
        model.isMenuVisible.value = true
        model.isEditing.value = false
        model.isDetailVisible.value = false
        val stickerView = binding.stickerView
        stickerView.bitmapCache.evictAll()
        stickerView.clearSelection()
        stickerView.selectedSticker.value = null
        stickerView.stickers.clear()
    }

    /**
     * Only helpers that report being paused are resumed.
     */
    override fun onResume() {
        super.onResume()
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized &&
            cutoutShapeImpressionAnalyticsHelper.isPaused()
        ) {
            cutoutShapeImpressionAnalyticsHelper.resumeTracking()
        }

        if (::cutoutBGImpressionAnalyticsHelper.isInitialized &&
            cutoutBGImpressionAnalyticsHelper.isPaused()
        ) {
            cutoutBGImpressionAnalyticsHelper.resumeTracking()
        }


        if (::smartBGImpressionAnalyticsHelper.isInitialized &&
            smartBGImpressionAnalyticsHelper.isPaused()
        ) {
            smartBGImpressionAnalyticsHelper.resumeTracking()
        }
    }

    /**
     * Pausing only; the helpers are released in onStop.
     */
    override fun onPause() {
        super.onPause()
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized) {
            cutoutShapeImpressionAnalyticsHelper.pauseTracking()
        }
        if (::cutoutBGImpressionAnalyticsHelper.isInitialized) {
            cutoutBGImpressionAnalyticsHelper.pauseTracking()
        }
        if (::smartBGImpressionAnalyticsHelper.isInitialized) {
            smartBGImpressionAnalyticsHelper.pauseTracking()
        }
    }

    /**
     * Each stop releases all three created helpers.
     */
    override fun onStop() {
        super.onStop()
        if (::cutoutShapeImpressionAnalyticsHelper.isInitialized) {
            ImpressionAnalyticsHelper.release(cutoutShapeImpressionAnalyticsHelper)
        }
        if (::cutoutBGImpressionAnalyticsHelper.isInitialized) {
            ImpressionAnalyticsHelper.release(cutoutBGImpressionAnalyticsHelper)
        }
        if (::smartBGImpressionAnalyticsHelper.isInitialized) {
            ImpressionAnalyticsHelper.release(smartBGImpressionAnalyticsHelper)
        }
    }

    /**
     * Renamed for the JVM because a getter named getViewModel would clash with the getViewModel()
     * function.
     */
    @get:JvmName("getViewModelValue")
    val viewModel: CutoutViewModel
        get() = getViewModel()

    /**
     * The editor's callback, as the result observer calls it.
     */
    val editorSession: EditorResultListener?
        get() = editorCallback

    val smartBgImpressionHelper: ImpressionAnalyticsHelper
        get() = smartBGImpressionAnalyticsHelper

    /**
     * The panels follow the new selection (see updateUiVisibility).
     */
    fun updateSelectionUi() = updateUiVisibility()

    fun removeFragmentByTag(tag: String?) = removeFragmentByTag(null, tag)

    /**
     * The replay record of the last save (set by the save button), handed to the editor with the
     * result.
     */
    var processingInfo: CutoutProcessing? = null

    /**
     * Opens the manual mask tools (brush and eraser on the cutout view); back leaves them again.
     */
    fun onManualClicked() {
        // Sets the reverse of the three flags that exitCurrentMode restores.
        val model = getViewModel()
        model.isMenuVisible.value = false
        model.isEditing.value = true
        model.isDetailVisible.value = true
    }

    /**
     * notReadyLayout covers the screen while the cutout is processed.
     */
    fun showLoading(loading: Boolean) {
        // isReady is the inverse of loading.
        getViewModel().isReady.value = !loading
    }

    /**
     * The plan or the app-wide processing state changed: the selected shape's lock is checked
     * again (a subscription unlocks it) and the panels follow.
     */
    fun onImpressionEvent(event: Any?) {
        if (getViewModel().selectedShape != null) {
            checkBackgroundFile(getViewModel().selectedShape)
        } else {
            updateUiVisibility()
        }
    }

    /**
     * recordSelection for this fragment.
     */
    fun recordSelection(type: Int, position: Int) = recordSelection(this, type, position)

    /**
     * Re-arms the next button after a tap (see handleFastClick).
     */
    fun resetNextClick() = handleFastClick()

    fun handleFastClick() {
        // The flag is set before the launch, so it is already true when this method returns.
        isApplying = true
        val model = getViewModel()
        launchWithCallback(model, { isApplying = false }) {
            delay(1000L)
        }
    }

    /**
     * The three lists share one order: index 0 is cutout background, 1 is background effect, 2 is
     * cutout shape, matching types.
     */
    fun persistSelections() {
        val selectedIds = listOf(cutoutBgSelectedIds, bgEffectSelectedIds, cutoutShapeSelectedIds)
        val categoryIds =
            listOf(cutoutBgCategoryIds, bgEffectCategoryIds, cutoutShapeCategoryIds)
        val types = listOf(FeatureType.CutoutBG, FeatureType.BgEffect, FeatureType.CutoutShape)
        editorCallback?.onImpressionsCollected(
            selectedIds,
            categoryIds,
            types
        )
    }

    fun requireBinding(): CutoutScreenFragmentBinding = binding!!

    /**
     * Types outside 1 to 3 store nothing but are still logged. Example: type 2 and position 5 add
     * 5 to bgEffectSelectedIds and log 5.
     */
    fun recordSelection(fragment: CutoutScreenFragment, type: Int, position: Int) {
        fragment.apply {
            when (type) {
                1 -> cutoutBgSelectedIds.add(position)
                2 -> bgEffectSelectedIds.add(position)
                3 -> cutoutShapeSelectedIds.add(position)
            }
        }
        AnalyticsHelper.logImpression(position)
    }

    /**
     * postValue lets the cutout view report from any thread.
     */
    inner class ToggleListener : BooleanChangeListener {
        override fun onPrimaryChanged(isSelected: Boolean) {
            getViewModel().canUndo.postValue(isSelected)
        }

        override fun onSecondaryChanged(isSelected: Boolean) {
            getViewModel().canRedo.postValue(isSelected)
        }
    }

    /**
     * The file results are ignored; reset runs the same handling as a back press.
     */
    inner class EditorCallback : EditorCallbackBase {
        override fun onFileFailed(code: Int, outputFormat: String, error: String?) {}

        override fun onFileReady(code: Int, outputFormat: String, path: String?) {}

        override fun reset() {
            handleBackPress()
        }

    }

    inner class CategorySelector {
        var cutoutBgLocked: Boolean = false
        var bgEffectLocked: Boolean = false
        var cutoutShapeLocked: Boolean = false

        val owner: CutoutScreenFragment
            get() = this@CutoutScreenFragment

        /**
         * An item of this category was picked: the category list follows (updateCategorySelection).
         */
        fun onCategorySelected(categoryName: String, type: Int) = updateCategorySelection(categoryName, type)

        /**
         * Negative positions are ignored. A set lock returns at once, without clearing the flag.
         * The position must lie within the item list, and a missing list gives an empty category
         * name.
         */
        fun onCategoryClicked(position: Int, type: Int) {
            if (position < 0) return
            val name = when (type) {
                1 -> {
                    if (cutoutBgLocked) return
                    getViewModel().cutoutBgItems.value?.get(position)?.category ?: ""
                }
                2 -> {
                    if (bgEffectLocked) return
                    getViewModel().smartBgItems.value?.get(position)?.category ?: ""
                }
                3 -> {
                    if (cutoutShapeLocked) return
                    getViewModel().cutoutShapeItems.value?.get(position)?.category ?: ""
                }
                else -> ""
            }
            this.updateCategorySelection(name, type)
        }

        /**
         * Category names come from the view model list, but the item is read from the title
         * adapter, so both must hold the same order.
         */
        fun updateCategorySelection(categoryName: String, type: Int) {
            val model = getViewModel()
            val items = when (type) {
                1 -> model.cutoutBgCategories.value
                2 -> model.smartBgCategories.value
                else -> model.cutoutShapeCategories.value
            }
            // Ends on the last index when no category matches
            var index = -1
            // Example: categories A, B, C with name B give index 1, and name Z gives 2. A null or
            // empty list gives -1, so the adapter read below throws, is caught, and nothing is
            // selected.
            if (items != null) {
                for (item in items) {
                    index++
                    if (categoryName == item.name) break
                }
            }
            when (type) {
                1 -> {
                    binding!!.rvBGTitle.scrollToPosition(index)
                    val adapter = binding!!.rvBGTitle.adapter as ItemsAdapter<EffectCategoryModel>
                    val item: EffectCategoryModel? = try {
                        adapter.items[index]
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        getViewModel().selectCutoutBgCategory(item)
                    }
                    // The lock is cleared after every update, whether or not a category matched.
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
                        getViewModel().selectSmartBgCategory(item)
                    }
                    bgEffectLocked = false
                }
                // Type 3 is the only value that reaches this branch; other types outside 1 to 3
                // read the shape categories above but change nothing here.
                3 -> {
                    binding!!.rvCutoutShapeTitle.scrollToPosition(index)
                    val adapter = binding!!.rvCutoutShapeTitle.adapter as ItemsAdapter<EffectCategoryModel>
                    val item: EffectCategoryModel? = try {
                        adapter.items[index]
                    } catch (e: Exception) {
                        null
                    }
                    if (item != null) {
                        getViewModel().selectCutoutShapeCategory(item)
                    }
                    cutoutShapeLocked = false
                }
            }
        }
    }

}
