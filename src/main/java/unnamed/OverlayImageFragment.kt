package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView
import kotlinx.coroutines.launch
import kotlin.math.min

class OverlayImageFragment :
    BaseBindingFragment<OverlayEffectBinding, OverlayImageViewModel>() {
    val blendViewCallbacks: BrushModeListener = BrushModeListener()
    private val canvasGestureListener = CanvasGestureListener()
    private val blendViewListener = BlendViewCallbacks()

    /**
     * Starts true. setupViews sets it false when r2() fails, and onAttach then retries setup.
     */
    private var isSetupDone = true

    var pendingRunnable: Runnable? = null
    var overlayAdapterHelper: OverlayEffectProcessor? = null
    private var overLayEffectImpressionAnalyticsHelper: ImpressionTracker? = null
    private var initialBitmap: Bitmap? = null
    private var blendingHelper: ImageSelectionCallback? = null

    /**
     * Insertion-ordered, so onSelectionChanged in closeFragment sees items in the order they were
     * added.
     */
    private val selectedItems: MutableSet<Any> = LinkedHashSet()

    private val selectedIds = LinkedHashSet<Any>()


    /**
     * One debounced listener is shared by the done and save buttons.
     */
    private val debouncedClickListener = ClickDispatcher3(10, this)

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        // categoriesState must already hold a list that contains the found index, or this throws.
        fun selectCategory(fragment: OverlayImageFragment, categoryName: String) {
            val indexOf = fragment.viewModel.findCategoryIndex(categoryName)
            (fragment.binding as OverlayEffectBinding).categoryList.scrollToPosition(indexOf)
            fragment.viewModel.selectCategory(fragment.viewModel.categoriesState.value!![indexOf] as CategoryResponse2?)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setEditorCallback(AnalyticsBuilder(this.requireContext()).build())
    }

    private var lastCategoryName = ""
    private var isApplyImageEnabled = false

    override fun onResume() {
        super.onResume()
        overLayEffectImpressionAnalyticsHelper?.shutdownExecutor()
    }

    /**
     * Bitmaps are released before super tears the view down.
     */
    override fun onDestroyView() {
        this.pendingRunnable = null
        SharedFlags.flag.setValue(false)
        blendingHelper?.release()
        binding.blendView.hueImage?.let { hueImage ->
            hueImage.recycle()
        }
        viewModel.run {
            // Recycles the result only when it is a different object from the overlay, so the
            // overlay bitmap is never recycled here.
            if (this.overlayBitmap.value != this.resultBitmap.value && this.resultBitmap.value != null) {
                ((this.resultBitmap.value)!!.recycle())
            }
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Reschedules only when the task has stopped, so the periodic check is never scheduled
        // twice.
        super.onPause()
        overLayEffectImpressionAnalyticsHelper?.let {
            if (it.isScheduledTaskStopped()) {
                overLayEffectImpressionAnalyticsHelper!!.schedulePeriodicCheck()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        overLayEffectImpressionAnalyticsHelper?.let {
            it.cancelTracking()
        }
    }

    fun closeFragment() {
        AnalyticsHelper.log(AnalyticsEvent.BACK)
        blendingHelper?.apply {
            // Releases first, then reports the current selections.
            release()
            onSelectionChanged(selectedItems, selectedIds)
        }
        removeFragmentByTag(null, "OverlayImageFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.efects_overlay_image_fragment
    }

    override fun setupViews() {
        // Marks setup as pending and leaves the views unbound until onAttach calls this again.
        if (!r2()) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        with(binding) {
            imageView.setListener(canvasGestureListener)
            // Seeds overlayBitmap only when an initial bitmap exists. Otherwise the view model
            // keeps its value.
            initialBitmap?.let {
                viewModel.overlayBitmap.value = it
            }
            ScreenTracker.instance()
                .logScreen("OverlayImageFragment")
            with(closeButton) {
                setOnClickListener(FragmentClickListener(this@OverlayImageFragment, 9))
            }
            // Tied to this fragment's lifecycle, so the dispatcher drops the callback once the
            // fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this@OverlayImageFragment, BackPressGuard(this@OverlayImageFragment))

            updateVisibility()

            with(categoryList) {
                val k = ItemsAdapter<CategoryModel>(R.layout.effect_category_item_layout)
                k.onCategoryItemClicked = CategoryItemClickListener(this@OverlayImageFragment)
                adapter = k
            }

            // Loads the overlay list on the shared scope and hands the view model to the fragment callback
            val model = viewModel
            val onStart: suspend () -> Unit = {}
            val onLoaded = OverlayListCollector(this@OverlayImageFragment)
            AppScopes.main().launch {
                onStart()
                onLoaded(model)
            }

            doneButton.setOnClickListener(debouncedClickListener)
            saveButton.setOnClickListener(debouncedClickListener)

            with(blendModeList) {
                val j = ItemAdapter<BlendItemModel>(R.layout.effect_blending_mode_item_layout)
                j.onItemClicked = BlendModeItemClickListener(this@OverlayImageFragment)
                adapter = j
            }
            viewModel.blendingModes.observe(viewLifecycleOwner, BlendModeObserver(11, this@OverlayImageFragment))

            // Same starting value as resetBlendSettings, so a reset returns the seekbar to this
            // state.
            opacitySeekbar.setProgress(255f)

            opacitySeekbar.setOnRangeChangedListener(BrushSizeListener(this@OverlayImageFragment))

            colorSeekbar.setOnColorChangeListener(ColorChangeListener(this@OverlayImageFragment))

            blendView.setBlendViewCallbacks(blendViewListener)

            adjustButton.setOnClickListener(ActionClickListener(
                10,
                this@OverlayImageFragment))
            brushButton.setOnClickListener(ClickHandler6(
                7,
                this@OverlayImageFragment))
            eraserButton.setOnClickListener(ViewClickListenerX(
                10,
                this@OverlayImageFragment))
            resetButton.setOnClickListener(ResetClickListener(9, this@OverlayImageFragment))

            compareButton.setOnTouchListener(TouchHighlightListener(this@OverlayImageFragment))


            viewModel.apply {
                overlayBitmap.observe(viewLifecycleOwner, ChangeObserver(
                    8,
                    this@OverlayImageFragment))
                resultBitmap.observe(viewLifecycleOwner, ResultObserver(
                    8,
                    this@OverlayImageFragment))
                bitmapState.observe(viewLifecycleOwner, ToolObserver(
                    7,
                    this@OverlayImageFragment))
                categoriesState.observe(viewLifecycleOwner, ObserverCallback(4, this@OverlayImageFragment))
                blendState.observe(viewLifecycleOwner, BlendStateObserver(5, this@OverlayImageFragment))
            }

            SharedFlags.flag.observe(viewLifecycleOwner, PermissionCallback2(
                7,
                this@OverlayImageFragment))

        }
        AnalyticsHelper.log(AnalyticsEvent.FEATURE_OVERLAY)
    }

    fun updateVisibility() {
        binding.run {
            // Hides the panel first so it always animates from hidden. isReady must be non-null or
            // the !! throws.
            if (optionsPanel.visibility == View.VISIBLE) {
                optionsPanel.visibility = View.GONE
            }
            AutoTransition().apply {
                c_3 = 300L
                c(optionsPanel)
                TransitionManager.beginDelayedTransition(rootLayout, this)
                optionsPanel.visibility =
                    if (viewModel.isReady.value!!) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns null if any part fails, for example when overlayBitmap has no value. Only the image
     * matrix is copied into a new Matrix.
     */
    fun captureEditState() =
        try {
            EditorSnapshot(
                transform = Matrix(binding.imageView.imageMatrix),
                brush = binding.blendView.blendMatrix,
                paint = binding.blendView.blendingPaint,
                canvas = binding.blendView.canvasMatrix,
                mask = binding.blendView.getmDrawBit(),
                height = viewModel.overlayBitmap.value!!.height,
                width = viewModel.overlayBitmap.value!!.width
            )
        } catch (e: Exception) {
            null
        }

    override val viewModel: OverlayImageViewModel
        get() = ViewModelProviderFactory(this).get(OverlayImageViewModel::class.java)

    /**
     * Fit the BlendView to the current overlay bitmap size and canvas.
     */
    fun fitBlendViewToImage(
        srcHeight: Int,
        srcWidth: Int
    ) {
        // Skips fitting while the fragment is detached or being removed.
        if (!isDetached && !isRemoving) {
            if (r2()) {
                // Keeps the aspect ratio. For a 1000x800 (height x width) view and a 2000x1000
                // bitmap, min(0.5, 0.8) = 0.5 gives 1000x500.
                val scaleRatio: Float =
                    min(
                        (binding.imageView.height / srcHeight.toFloat()),
                        (binding.imageView.width / srcWidth.toFloat())
                    )
                binding.blendView.fitToView(
                    binding.imageView,
                    srcHeight.toFloat() * scaleRatio,
                    srcWidth.toFloat() * scaleRatio
                )
                binding.blendView.setShaderBitmap(viewModel.overlayBitmap.value)
            }
        }
    }

    fun resetBlendSettings() {
        binding.run {
            opacitySeekbar.setProgress(255f)
            colorSeekbar.apply {
                selectedColor = defaultColor
                // Puts the thumb at the middle of the bar.
                thumbPosition = barWidth / 2
                invalidate()
            }
            blendView.apply {
                // hue and the paint's filter are set together, so the stored value matches what is
                // drawn.
                hue = -1f
                huePaint.setColorFilter(ColorFilters.hue(-1f))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that was skipped because r2() failed.
        if (!isSetupDone) setupViews()
    }

    inner class BlendViewCallbacks : ImageBlendView.BlendViewCallback {
        override fun onBlendStart() {
            viewModel.isLoading.postValue(true)
        }

        override fun onBlendEnd() {
            viewModel.isLoading.postValue(false)
        }
    }

    inner class CanvasGestureListener : CanvasGestureCallback {
        override fun onPan(
            dx: Float,
            dy: Float
        ) {
            with(binding.blendView) {
                // Both matrices move by the same delta, so the canvas and blend layers stay
                // aligned.
                canvasMatrix.postTranslate(dx, dy)
                blendMatrix.postTranslate(dx, dy)
                invalidate()
            }
        }

        override fun onFitRequested() {
            // Skips when there is no usable overlay, since fitting also hands that bitmap to the
            // shader.
            if (viewModel.overlayBitmap.value != null && !viewModel.overlayBitmap.value!!.isRecycled)
                fitBlendViewToImage(
                    viewModel.overlayBitmap.value!!.height,
                    viewModel.overlayBitmap.value!!.width
                )
        }

        override fun onScale(
            scaleFactor: Float,
            focusX: Float,
            focusY: Float
        ) {
            binding.blendView.zoomBy(scaleFactor, focusX, focusY)
        }

        override fun onZoomStart() {
            // Paired with restoreState in onZoomEnd.
            binding.blendView.saveState()
        }

        override fun onZoomEnd() {
            binding.blendView.restoreState()
        }
    }

    inner class BrushModeListener : EffectEraseListener {
        override fun onBrushSizeChanged(value: Float) {
            with(binding) {
                blendView.setSmoothness(value)
            }
        }

        override fun onStartTouch() {
            with(binding) {
                blendView.setEraseMode(22)
            }
        }

        override fun onEraseSizeChanged(value: Float) =
            with(binding) {
                blendView.setWidth(value)
            }

        override fun onEffectSelected(mode: BlendMode) {
            val blendView = binding.blendView
            blendView.setImageBlendMode(mode, true)
            AnalyticsHelper.log(BlendModeAnalytics.modeName(mode))
        }

        override fun onUndo() {
            with(binding) {
                blendView.setEraseMode(11)
            }
        }

        override fun onRedo() {
            viewModel.run {
                isBlendEnabled.postValue(true)
                isApplying.postValue(false)
            }
            with(binding) {
                imageView.resetBlendSettings()
                blendView.toggleBlendState(false)
            }
        }

        override fun onReset() = Unit

        override fun onApply() = Unit
    }
}
