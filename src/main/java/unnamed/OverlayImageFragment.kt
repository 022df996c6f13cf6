/*
 * Runs the overlay blending screen, which puts a blend view over an image view and adds category,
 * overlay, blend-mode and colour controls fed by OverlayImageViewModel. setupViews wires the
 * adapters, click handlers and observers only once the fragment is added; otherwise onAttach calls
 * it again. Pan and zoom gestures reach the blend view through CanvasGestureListener. Once the
 * image is laid out, fitBlendViewToImage sizes the blend view to the overlay bitmap.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.launch
import kotlin.math.min

class OverlayImageFragment :
    BaseBindingFragment<OverlayEffectBinding, OverlayImageViewModel>() {
    /**
     * A plain field so Java callers can reach it; it turns erase-screen events into smoothness,
     * width, erase mode and blend-mode changes on blendView.
     */
    @JvmField
    val blendViewCallbacks: BrushModeListener = BrushModeListener()
    /**
     * Installed on imageView in setupViews; moves and zooms blendView to follow the base image.
     */
    private val canvasGestureListener = CanvasGestureListener()
    /**
     * Installed on blendView; mirrors its blend start and end into the view model's isLoading.
     */
    private val blendViewListener = BlendViewCallbacks()

    /**
     * Starts true. setupViews sets it false when the fragment is not added yet, and onAttach then
     * retries setup.
     */
    private var isSetupDone = true

    var pendingRunnable: Runnable? = null
    var overlayAdapterHelper: OverlayEffectProcessor? = null
    var overLayEffectImpressionAnalyticsHelper: ImpressionTracker? = null
    /**
     * When set before setupViews runs, it seeds the view model's overlayBitmap.
     */
    var initialBitmap: Bitmap? = null
    /**
     * Cleared on destroy and on close; on close it then receives selectedItems and selectedIds.
     */
    var blendingHelper: ImageSelectionCallback? = null

    /**
     * Insertion-ordered and free of duplicates; handed with selectedIds to blendingHelper when the
     * screen closes.
     */
    val selectedItems: LinkedHashSet<Int> = LinkedHashSet()

    val selectedIds = LinkedHashSet<Int>()

    /**
     * Set when a category tab was tapped, so the next scroll of the overlay list does not change
     * the selected category.
     */
    var hasPendingUpdate = false
    var lastCategoryName = ""


    private val debouncedClickListener = ClickDispatcher3(10, this)

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        // Scrolls to the named category and selects that same entry; categoriesState must already
        // hold a list in which that index exists, or this throws.
        fun selectCategory(fragment: OverlayImageFragment, categoryName: String) {
            val indexOf = fragment.getViewModel().findCategoryIndex(categoryName)
            (fragment.binding as OverlayEffectBinding).categoryList.scrollToPosition(indexOf)
            fragment.getViewModel().selectCategory(fragment.getViewModel().categoriesState.value!![indexOf])
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    private var isApplyImageEnabled = false

    override fun onResume() {
        super.onResume()
        overLayEffectImpressionAnalyticsHelper?.shutdownExecutor()
    }

    override fun onDestroyView() {
        this.pendingRunnable = null
        // This progress flag lives outside this fragment, so it is reset here rather than dying
        // with the view.
        EffectProgressState.isRunning.setValue(false)
        blendingHelper?.clear()
        binding.blendView.hueImage?.let { hueImage ->
            hueImage.recycle()
        }
        getViewModel().run {
            // resultBitmap is recycled only when it differs from overlayBitmap, so a bitmap that
            // both point to stays usable; a null result is skipped.
            if (this.overlayBitmap.value != this.resultBitmap.value && this.resultBitmap.value != null) {
                ((this.resultBitmap.value)!!.recycle())
            }
        }
        super.onDestroyView()
    }

    override fun onPause() {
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
            ImpressionTracker.cancelTracking(it)
        }
    }

    fun closeFragment() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        blendingHelper?.apply {
            clear()
            onSelectionUpdated(selectedItems, selectedIds)
        }
        // Finds this fragment only if it was added under this same tag.
        removeFragmentByTag(null, "OverlayImageFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.efects_overlay_image_fragment
    }

    override fun setupViews() {
        if (!isAdded) {
            isSetupDone = false
            return
        }
        isSetupDone = true
        with(binding!!) {
            imageView.setListener(canvasGestureListener)
            // Set before the observers below are registered; LiveData still delivers this latest
            // value to them once the view is started.
            initialBitmap?.let {
                getViewModel().overlayBitmap.value = it
            }
            ScreenTracker.getInstance()
                .setCurrentScreen("OverlayImageFragment")
            with(backButton) {
                setOnClickListener(ClickHandler(this@OverlayImageFragment, 9))
            }
            // With this fragment as owner, the callback handles back presses only while it is
            // started and is removed on destroy.
            requireActivity().onBackPressedDispatcher.addCallback(this@OverlayImageFragment, BackPressGuard(this@OverlayImageFragment))

            // Reads isReady with !!, so the view model must have given it a value by now.
            updateVisibility()

            with(categoryList) {
                val categoryAdapter = ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout)
                categoryAdapter.listener = EffectItemClickListener(this@OverlayImageFragment)
                adapter = categoryAdapter
            }

            with(layersList) {
                val layersAdapter = ItemsAdapter<MenuItemModel>(R.layout.effect_image_item_layout)
                layersAdapter.listener = OverlayItemClickListener(this@OverlayImageFragment)
                adapter = layersAdapter
                // The cast requires layersList to use a LinearLayoutManager; any other manager
                // throws ClassCastException here.
                addOnScrollListener(FeedScrollListener(this@OverlayImageFragment, layoutManager as androidx.recyclerview.widget.LinearLayoutManager))
            }
            getViewModel().layers.observe(viewLifecycleOwner) { layers ->
                if (isBindingReady && layers != null) {
                    @Suppress("UNCHECKED_CAST")
                    (binding!!.layersList.adapter as ItemsAdapter<MenuItemModel>).setItems(layers)
                }
            }

            // Loads the overlay lists from the effect database.
            val model = getViewModel()
            // Tied to the view's lifecycle scope, so loading is cancelled if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                model.loadEffects()
            }

            applyButton.setOnClickListener(debouncedClickListener)
            saveButton.setOnClickListener(debouncedClickListener)

            with(blendModeList) {
                val blendModeAdapter = ItemAdapter<EffectBlendingMode>(R.layout.effect_blending_mode_item_layout)
                blendModeAdapter.listener = OverlayImageItemListener(this@OverlayImageFragment)
                adapter = blendModeAdapter
            }
            getViewModel().blendingModes.observe(viewLifecycleOwner, ResultDispatcher(11, this@OverlayImageFragment))

            rangeSeekBar.setProgress(255f)

            rangeSeekBar.setOnRangeChangedListener(BrushSizeListener(this@OverlayImageFragment))

            colorSeekbar.setOnColorChangeListener(ColorChangeListener(this@OverlayImageFragment))

            blendView.setBlendViewCallbacks(blendViewListener)

            adjustButton.setOnClickListener(ActionClickListener(
                10,
                this@OverlayImageFragment))
            brushButton.setOnClickListener(ClickHandler6(
                7,
                this@OverlayImageFragment))
            eraserButton.setOnClickListener(FragmentClickHandler(
                10,
                this@OverlayImageFragment))
            resetButton.setOnClickListener(ResetClickListener(9, this@OverlayImageFragment))

            showOriginalButton.setOnTouchListener(TouchHighlightListener(this@OverlayImageFragment))


            getViewModel().apply {
                overlayBitmap.observe(viewLifecycleOwner, DispatchingCallback(
                    8,
                    this@OverlayImageFragment))
                resultBitmap.observe(viewLifecycleOwner, TaskCallback(
                    8,
                    this@OverlayImageFragment))
                bitmapState.observe(viewLifecycleOwner, TaskObserver(
                    7,
                    this@OverlayImageFragment))
                categoriesState.observe(viewLifecycleOwner, ObserverCallback(4, this@OverlayImageFragment))
                blendState.observe(viewLifecycleOwner, BlendStateObserver(5, this@OverlayImageFragment))
            }

            EffectProgressState.isRunning.observe(viewLifecycleOwner, MultiCallback(
                7,
                this@OverlayImageFragment))

        }
        // Logged only when setup actually ran, since the early return above skips it.
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_OVERLAY)
    }

    /**
     * Hiding a visible container before the transition begins makes the start scene show it gone,
     * so when isReady is true it animates back in over 300 ms; isReady must not be null.
     */
    fun updateVisibility() {
        binding.run {
            if (container.visibility == View.VISIBLE) {
                container.visibility = View.GONE
            }
            AutoTransition().apply {
                duration = 300L
                addTarget(container)
                TransitionManager.beginDelayedTransition(contentLayout, this)
                container.visibility =
                    if (getViewModel().isReady.value!!) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Copies the image matrix and takes the other values as blendView returns them. A missing
     * binding or overlayBitmap throws inside, and any exception yields null.
     */
    fun captureEditState() =
        try {
            ImageBlendingConfiguration(
                Matrix(binding!!.imageView.imageMatrix),
                binding!!.blendView.blendMatrix,
                binding!!.blendView.blendingPaint,
                binding!!.blendView.canvasMatrix,
                binding!!.blendView.getmDrawBit(),
                getViewModel().overlayBitmap.value!!.height,
                getViewModel().overlayBitmap.value!!.width
            )
        } catch (e: Exception) {
            null
        }

    /**
     * ViewModelProvider(this) returns the same instance on every call for this fragment's
     * lifetime, so repeated calls stay consistent.
     */
    override fun getViewModel(): OverlayImageViewModel =
        ViewModelProvider(this).get(OverlayImageViewModel::class.java)

    /**
     * Fit the BlendView to the current overlay bitmap size and canvas.
     */
    fun fitBlendViewToImage(
        srcHeight: Int,
        srcWidth: Int
    ) {
        // Skips work when the fragment is leaving or not attached, since binding may no longer be
        // usable.
        if (!isDetached && !isRemoving) {
            if (isAdded) {
                // The smaller ratio fits the whole overlay inside imageView: a 2000×1000
                // (height×width) bitmap in a 1000×800 view gives min(0.5, 0.8) = 0.5, so the blend
                // view gets 1000×500.
                val scaleRatio: Float =
                    min(
                        (binding.imageView.height / srcHeight.toFloat()),
                        (binding.imageView.width / srcWidth.toFloat())
                    )
                binding!!.blendView.attachScalingView(
                    binding.imageView,
                    srcHeight.toFloat() * scaleRatio,
                    srcWidth.toFloat() * scaleRatio
                )
                binding!!.blendView.setShaderBitmap(getViewModel().overlayBitmap.value)
            }
        }
    }

    fun resetBlendSettings() {
        binding.run {
            rangeSeekBar.setProgress(255f)
            // Puts the colour bar back on its default colour with the thumb centred, then
            // invalidates so it redraws.
            colorSeekbar.apply {
                currentColorIndex = defaultColorIndex
                thumbX = barWidth / 2
                invalidate()
            }
            blendView.apply {
                // hueDegree and the colour filter are both set from -1, so the stored degree and
                // the paint agree.
                hueDegree = -1f
                blendingPaint.setColorFilter(HueFilterFactory.create(-1f))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that was skipped because the fragment was not added yet.
        if (!isSetupDone) setupViews()
    }

    inner class BlendViewCallbacks : ImageBlendView.BlendViewCallbacks {
        override fun onBlendStart() {
            // postValue lets the blend view report from any thread; observers receive the value on
            // the main thread.
            getViewModel().isLoading.postValue(true)
        }

        override fun onBlendEnd() {
            getViewModel().isLoading.postValue(false)
        }
    }

    inner class CanvasGestureListener : ImageBlendListenerBase {
        override fun onPan(
            dx: Float,
            dy: Float
        ) {
            with(binding.blendView) {
                // Both matrices move by the same offset, so the overlay stays aligned with the
                // canvas.
                canvasMatrix.postTranslate(dx, dy)
                blendMatrix.postTranslate(dx, dy)
                invalidate()
            }
        }

        override fun onImageLaidOut() {
            // A missing or recycled bitmap is skipped, since its height and width would be
            // unusable.
            if (getViewModel().overlayBitmap.value != null && !getViewModel().overlayBitmap.value!!.isRecycled)
                fitBlendViewToImage(
                    getViewModel().overlayBitmap.value!!.height,
                    getViewModel().overlayBitmap.value!!.width
                )
        }

        override fun onScale(
            scaleFactor: Float,
            focusX: Float,
            focusY: Float
        ) {
            binding.blendView.zoomBy(scaleFactor, focusX, focusY)
        }

        override fun onGestureStart() {
            // Paired with restoreState in onGestureEnd.
            binding!!.blendView.saveState()
        }

        override fun onGestureEnd() {
            binding!!.blendView.restoreState()
        }
    }

    inner class BrushModeListener : EffectEraseFragment.EffectEraseListener {
        override fun onBrushSizeChanged(value: Float) {
            with(binding!!) {
                blendView.setSmoothness(value)
            }
        }

        override fun onStartTouch() {
            with(binding!!) {
                blendView.setEraseMode(22)
            }
        }

        override fun onEraseSizeChanged(value: Float) =
            with(binding!!) {
                blendView.setWidth(value)
            }

        /**
         * A null mode is ignored. Otherwise the mode is applied first, and then its event is
         * looked up by name; valueOf throws IllegalArgumentException if no event is named
         * BLEND_MODE_ plus the mode's name.
         */
        override fun onEffectSelected(mode: BlendMode2?) {
            if (mode == null) return
            val blendView = binding.blendView
            blendView.setImageBlendMode(mode, true)
            AnalyticsEventLogger.addEvent(AnalyticsEvent.valueOf("BLEND_MODE_" + mode.name))
        }

        override fun onUndo() {
            with(binding!!) {
                blendView.setEraseMode(11)
            }
        }

        /**
         * Turns blending back on, ends any applying state, restores the default blend controls,
         * resets zoom and switches the blend view's blend state off.
         */
        override fun onRedo() {
            getViewModel().run {
                isBlendEnabled.postValue(true)
                isApplying.postValue(false)
            }
            resetBlendSettings()
            with(binding!!) {
                imageView.resetZoom()
                blendView.toggleBlendState(false)
            }
        }

        override fun onReset() = Unit

        override fun onApply() = Unit
    }
}
