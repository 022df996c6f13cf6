/*
 * Hosts the double-exposure editor: imageView shows the source bitmap, imageBlendView shows the
 * current layer's blend image with the source as its shader, and two RecyclerViews offer blend
 * models and blend modes. setupScreen ties every click listener and LiveData observer to the view
 * lifecycle, so the screen reacts to DoubleExposureViewModel: sourceBitmap, layers, previewBitmap
 * and isBusy update the views, and currentLayer carries the overlay being edited. When layout or
 * data changes, fitBlendToBitmap rescales imageBlendView to imageView's size. Gestures on
 * imageView reach imageBlendView through ImageBlendListener and erase tools through
 * BrushSettingsListener. An ImpressionTracker on the option list is started in setupScreen and
 * then paused and stopped with the lifecycle.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import com.welvaria.photoeditor.R
import com.draranor.feature_double_exposure.screens.DoubleExposureViewModel

/**
 * Blends an overlay onto the source bitmap. Setup runs only when isAdded holds; otherwise it is
 * skipped and retried from onAttach.
 */
class DoubleExposureFragment : BaseBindingFragment<DoubleExposureBinding, DoubleExposureViewModel>() {
    /**
     * This class never assigns it, and every use is a null-safe call, so while it is null, closing
     * and destroying skip the session steps.
     */
    var doubleExposureSession: AddImageListener? = null
    /**
     * Loads the overlay image when the reset button is pressed and backs processingInfo; while it
     * is null, reset loads nothing.
     */
    var stateHolder: FileBitmapTransform?= null
    /**
     * Created in setupScreen; until then the lifecycle hooks skip it through null-safe calls.
     */
    var doubleExposureImpressionAnalyticsHelper: ImpressionTracker? = null
    val brushListener = BrushSettingsListener()
    val blendListener = ImageBlendListener()
    /**
     * Passed as the old selection to onSelectionChanged2 when the screen closes, with an empty set
     * as the new one.
     */
    val selectedItems = linkedSetOf<Int>()
    val pendingItems = linkedSetOf<Any>()
    /**
     * Holds the last refit posted to imageBlendView, so a newer busy-to-idle change can cancel it
     * before posting its own.
     */
    var postLayoutTask: Runnable? = null
    var screenTag = ""
    /**
     * False means a setupScreen call returned early because the fragment was not added; onAttach
     * checks this flag.
     */
    var pendingSetup = true
    /**
     * If it is set when setupScreen runs, it is posted to viewModel.sourceBitmap, which every
     * later step reads instead.
     */
    var sourceBitmap: Bitmap? = null

    /**
     * Each read calls getViewModel, but ViewModelProvider returns the instance already kept in
     * this fragment's store, so the factory only matters on the first read.
     */
    @get:JvmName("getViewModelValue")
    val viewModel: DoubleExposureViewModel
        get() = getViewModel()

    /**
     * The erase tools' callback (see BrushSettingsListener).
     */
    val eraseListener: EraseToolsFragment.EraseToolsCallback
        get() = brushListener

    /**
     * Run after a rewarded ad, and the thumbnail shown in the watch-ad dialog.
     */
    var rewardCallback: Runnable? = null
    var thumbUri: String = ""

    /**
     * The replay record of the last save (the blend image and its state).
     */
    val processingInfo: ImageProcessor?
        get() = stateHolder

    override fun setupViews() = setupScreen()

    /**
     * Returns null if any step of the capture throws, for example when no source bitmap is set.
     */
    fun getBlendingConfiguration(): ImageBlendingConfiguration? = captureBlendState()

    fun closeScreen(fragmentManager: FragmentManager?, tag: String?) = removeFragmentByTag(fragmentManager, tag)

    companion object {
        /**
         * Read (and unused) by the click hub.
         */
        @JvmField
        val STABILITY = 0
    }

    /**
     * The tracker's executor is shut down while the screen is paused; onResume reschedules the
     * periodic check only if the tracker reports it stopped.
     */
    override fun onPause() {
        super.onPause()
        doubleExposureImpressionAnalyticsHelper?.shutdownExecutor()
    }

    override fun onResume() {
        super.onResume()
        doubleExposureImpressionAnalyticsHelper?.apply {
            if (isScheduledTaskStopped()) {
                schedulePeriodicCheck()
            }
        }
    }

    override fun onDestroy() {
        // The session is reset even during a configuration change; only the bitmap recycling
        // depends on it.
        doubleExposureSession?.onReset()
        // Unless the activity is changing configuration, recycles the preview bitmap before
        // superclass teardown. The trailing null is only the block's result.
        if (activity?.isChangingConfigurations != true) {
            // With no activity, the check compares null to true, so the preview bitmap is still
            // recycled.
            viewModel.previewBitmap.value?.run {
                this.recycle()
                null
            }
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Stopping also cancels tracking, on top of the executor shutdown done in onPause.
        doubleExposureImpressionAnalyticsHelper?.cancelTracking()
    }

    override fun getViewModel() = ViewModelProvider(this, DoubleExposureViewModelFactory(requireActivity().application))[DoubleExposureViewModel::class.java]

    override fun getLayoutId() = R.layout.double_exposure_fragment

    /**
     * Steps run in this order: the progress screen is removed, the session sees the selection
     * cleared and is reset, and only then is this screen removed by its tag.
     */
    fun closeScreen() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        val fragmentManager = parentFragmentManager
        // A missing progress fragment is skipped, and commit applies the removal asynchronously
        // rather than at once.
        fragmentManager.findFragmentByTag("ProgressScreenFragment")?.let { progressFragment ->
            fragmentManager.beginTransaction().remove(progressFragment).commit()
        }

        doubleExposureSession?.onSelectionChanged2(selectedItems, linkedSetOf())
        doubleExposureSession?.onReset()
        removeFragmentByTag(null, "DOUBLE_EXPOSURE_SCREEN")
    }

    fun setupScreen() {
        // Without isAdded, nothing is wired and pendingSetup goes false so onAttach retries.
        if(!isAdded) {
            pendingSetup = false
            return
        }
        pendingSetup = true
        ScreenTracker.getInstance().setCurrentScreen("DOUBLE_EXPOSURE_SCREEN")

        sourceBitmap?.run {
            viewModel.sourceBitmap.postValue(this)
        }



        binding.backButton.setOnClickListener {
            closeScreen()
        }

        // Bound to the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            FragmentBackCallback2(this)
        )

        // Blend model items; clicks on them go to DoubleExposureItemListener.
        val filterAdapter = ItemsAdapter<ImageOptions>(R.layout.item_blend)
        // postValue applies the cleared flag later on the main thread, not immediately.
        viewModel.isProcessing.postValue(false)

        filterAdapter.setEventListener(
            DoubleExposureItemListener(this)
        )
        binding.optionRecyclerView.adapter = filterAdapter
        // layers has a second observer further down that makes the first layer current;
        // loadBlendModels starts the load after both exist.
        viewModel.layers.observe(viewLifecycleOwner, TaskObserver(5, this))
        viewModel.loadBlendModels()

        // When authKeyStore is null, the tracker starts as not ready with a count of 30.
        doubleExposureImpressionAnalyticsHelper = ImpressionTracker(
            binding.optionRecyclerView,
            binding.optionRecyclerView.adapter as ItemsAdapter<ImageOptions>,
            requireContext()
        ).apply {
            start(
                FeatureType.Blend,
                false,
                DEModuleLoader.authKeyStore?.isReady() ?: false,
                DEModuleLoader.authKeyStore?.getCount() ?: 30
            )
        }

        val blendModeAdapter = ItemAdapter<BlendingModeModel>(R.layout.blending_mode_item_layout)
        blendModeAdapter.setItemAdapterEventsListener(BlendModeListener(this))
        binding.blendModeRecyclerView.adapter = blendModeAdapter
        viewModel.blendModes.observe(viewLifecycleOwner) { blendModeList ->
            blendModeAdapter.submitList(blendModeList)
        }

        // The intensity slider opens at 255, while the reset button later sets it to 0.
        binding.intensitySlider.setProgress(255f)
        binding.intensitySlider.setOnRangeChangedListener(IntensityListener(this))

        binding.applyButton.setOnClickListener(ApplyButtonClickListener(this))

        // Undo calls the same restoreState that runs at the start of each gesture on imageView;
        // saveState runs at the gesture's end.
        binding.undoButton.setOnClickListener { binding.imageBlendView.restoreState() }

        // Acts only when the current layer has an overlay URI: it registers a load listener, then
        // hands that URI to stateHolder, and the load callback rebuilds the layer.
        binding.resetButton.setOnClickListener {
            if (viewModel.currentLayer?.overlayUri != null) {
                stateHolder?.setOnImageLoadedListener(
                    object : TaskListener{
                        override fun onImageLoaded(bitmap: Bitmap) {
                            // The layer is replaced by a copy with the new preview bitmap and with
                            // adjustment and blend state cleared, so later reads of currentLayer
                            // see the reset values.
                            viewModel.currentLayer = viewModel.currentLayer?.copy(
                                blendPreviewBitmap = bitmap,
                                adjusted = false,
                                blendState = null
                            )
                            viewModel.currentLayer?.run {
                                // Refits using the overlay's own height and width rather than the
                                // source bitmap's, then restores brush size 1, blend state off and
                                // intensity 0.
                                fitBlendToBitmap(
                                    overlayImageHeight,
                                    overlayImageWidth
                                )
                                binding.imageBlendView.setBrushSize(1f)
                                binding.imageBlendView.toggleBlendState(false)
                                binding.imageBlendView.setShaderBitmap(viewModel.sourceBitmap.value)
                                binding.imageBlendView.setBlendBitmap(viewModel.currentLayer?.blendBitmap)
                                binding.intensitySlider.setProgress(0f)
                            }
                        }
                    }
                ).run {
                    // The listener is set before the URI, so it is already in place when the load
                    // is requested.
                    viewModel.currentLayer?.overlayUri?.run {
                        stateHolder?.setImageUri(
                            this
                        )
                    }
                }
            }
        }

        binding.addImageButton.setOnClickListener(AddImageClickListener())
        binding.eraseButton.setOnClickListener(FragmentClickHandler(6, this))

        binding.proButton.setOnClickListener(ProButtonClickListener(this))

        viewModel.sourceBitmap.observe(viewLifecycleOwner) { bitmap ->
            bitmap?.run {
                binding.imageView.setImageBitmap(bitmap)
            }
        }

        // Makes the first layer current; an empty sequence sets currentLayer to null.
        viewModel.layers.observe(viewLifecycleOwner) { layerSequence ->
            layerSequence?.run {
                viewModel.currentLayer = firstOrNull()
            }
        }

        viewModel.selectedOption.observe(viewLifecycleOwner, SelectedOptionObserver(this))

        ProcessingFlags.processingState.observe(viewLifecycleOwner) { state ->
            state?.run {
                // Shows a full bar while processing and an empty one otherwise; a null state
                // leaves the bar unchanged.
                binding.loadingBar.progress = if (this) 100 else 0
            }
        }

        SharedEditorEvents.events.observe(viewLifecycleOwner, SharedEditorEventObserver(this))

        viewModel.previewBitmap.observe(viewLifecycleOwner) { bitmap: Bitmap? ->
            bitmap?.run {
                binding.blendView.apply {
                    pixelImage = bitmap
                }
            }
        }

        // isBusy also has two observers; the second one below refits the blend once work ends.
        viewModel.isBusy.observe(viewLifecycleOwner, ViewCallbackHandler(1, this))
        viewModel.isBusy.observe(viewLifecycleOwner) { state: Boolean ->
            binding.root.hideKeyboard()
            animateVisibility()
            // Only a change to false schedules a refit, and the previous pending runnable is
            // removed first, so only the latest one runs.
            if(state == false) {
                postLayoutTask?.let { callback ->
                    binding.imageBlendView.removeCallbacks(callback)
                }

                // Posting runs the refit later on the view's queue instead of inside the observer;
                // the attach check skips it if the view has left the window by then.
                postLayoutTask = Runnable {
                    if(binding.imageBlendView.isAttachedToWindow) {
                        viewModel.sourceBitmap.value?.run {
                            fitBlendToBitmap(height, width)
                        }
                    }
                }.also { runnable ->
                    binding.imageBlendView.post(runnable)
                }
            }
        }

        binding.touchArea.setOnTouchListener(
            PressHighlightTouchListener(this)
        )

        binding.imageView.setListener(
            blendListener
        )

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_DOUBLE_EXPOSURE)


    }

    /**
     * Hides the container, then starts a 300 ms bounds transition on rootLayout so the visibility
     * set next is animated; isProgressVisible must hold a value, or the !! throws.
     */
    fun animateVisibility() {
        if (binding.progressContainer.visibility == View.VISIBLE) {
            binding.progressContainer.visibility = View.GONE
        }
        val changeBounds = ChangeBounds().apply {
            duration = 300
            addTarget(binding.progressContainer)
        }
        TransitionManager.beginDelayedTransition(
            binding.rootLayout,
            changeBounds
        )
        binding.progressContainer.visibility = if (viewModel.isProgressVisible.value!!) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Copies the image, blend and canvas matrices so later gestures on the views do not change the
     * snapshot; the paint and the drawn bitmap are passed without copying, and the size comes from
     * the source bitmap.
     */
    fun captureBlendState(): ImageBlendingConfiguration? {
        return try {
            val canvasTransformation: Matrix =
                Matrix(binding.imageView.imageMatrix)
            val blendOrientation: Matrix =
                Matrix(binding.imageBlendView.blendMatrix)

            binding.imageBlendView.run {
                ImageBlendingConfiguration(
                    canvasTransformation = canvasTransformation,
                    blendOrientation = blendOrientation,
                    paintSettings = blendingPaint,
                    imageOrientation = Matrix(canvasMatrix),
                    filterBitmap = getmDrawBit(),
                    height = viewModel.sourceBitmap.value!!.height,
                    width = viewModel.sourceBitmap.value!!.width
                )
            }
        } catch (ignored: Exception) {
            // Any failure, including a missing source bitmap hitting !!, yields null instead of
            // throwing.
            null
        }
    }

    /**
     * Fits the blend inside imageView and keeps its aspect ratio by taking the smaller
     * view-to-blend ratio. For a view of 1000 by 800 (height by width) and a blend of 2000 by
     * 1000, the ratios are 0.5 and 0.8, so the blend is attached at 1000 by 500. Does nothing when
     * the fragment is detached, being removed or not added.
     */
    fun fitBlendToBitmap(blendHeight: Int, blendWidth: Int) {
        if(isDetached || isRemoving) {
            return
        } else if(isAdded) {
            val scale = kotlin.math.min(
                binding.imageView.height.toFloat() / blendHeight,
                binding.imageView.width.toFloat() / blendWidth
            )

            binding.imageBlendView.let { blendView ->
                blendView.attachScalingView(
                    binding.imageView,
                    blendHeight * scale,
                    blendWidth * scale
                )
                // The shader is set again to the current source bitmap each time the size is
                // recomputed.
                blendView.setShaderBitmap(viewModel.sourceBitmap.value)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Setup was skipped while the fragment was not added; run it now.
        if (!pendingSetup) {
            setupScreen()
        }
    }

    /**
     * Maps erase-tool callbacks onto imageBlendView settings: brush size feeds setSmoothness and
     * opacity feeds setWidth.
     */
    inner class BrushSettingsListener : EraseToolsCallback {
        override fun onBrushSize(size: Float) {
            binding.imageBlendView.setSmoothness(size)
        }

        override fun onUndo() {
            binding.imageBlendView.setEraseMode(22)
        }

        override fun onBlendMode(blendMode: BlendMode2) {

        }

        override fun onReset() {
            binding.imageBlendView.setEraseMode(11)
        }

        override fun onOpacity(opacity: Float) {
            binding.imageBlendView.setWidth(opacity)
        }

        /** The draw tool paints the photo back over the blend image (the view's painting mode 22). */
        override fun onDrawSelected() {
            binding.imageBlendView.setEraseMode(22)
        }

        /** The erase tool erases those strokes, so the blend image shows again (the view's erase mode 11). */
        override fun onEraseSelected() {
            binding.imageBlendView.setEraseMode(11)
        }

        /**
         * Closing the tools sets isError, resets imageView's zoom and turns the blend state off.
         */
        override fun onDismiss() {
            viewModel.isError.value = true
            binding.imageView.resetScale()
            binding.imageBlendView.toggleBlendState(false)
        }
    }

    /**
     * Forwards gestures and layout events from imageView to imageBlendView.
     */
    inner class ImageBlendListener : ImageBlendListenerBase {
        override fun onScale(scale: Float, focusX: Float, focusY: Float) {
            binding.imageBlendView.zoomBy(scale, focusX, focusY)
        }

        override fun onPan(deltaX: Float, deltaY: Float) {
            // Both matrices move by the same delta so the photo and the blend stay aligned, and
            // invalidate redraws them in their new places.
            binding.imageBlendView.let { blendView ->
                blendView.canvasMatrix.postTranslate(deltaX, deltaY)
                blendView.blendMatrix.postTranslate(deltaX, deltaY)
                blendView.invalidate()
            }
        }

        override fun onGestureStart() {
            binding.imageBlendView.restoreState()
        }

        override fun onGestureEnd() {
            binding.imageBlendView.saveState()
        }

        /**
         * Refits when imageView reports a layout, skipping a missing or recycled source bitmap.
         */
        override fun onImageLaidOut() {
            viewModel.sourceBitmap.value?.run {
                if (!isRecycled) {
                    fitBlendToBitmap(height, width)
                }
            }
        }
    }


}
