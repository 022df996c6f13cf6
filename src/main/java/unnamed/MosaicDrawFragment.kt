/*
 * The fragment lets the user paint a blur, mosaic or texture pattern over the editor's preview
 * photo. setupViews wires the buttons, the pattern list and the view model's LiveData, and copies
 * the shared preview bitmap into originalBitmap, whose observer shows it in imageView. When
 * imageView lays the photo out, ZoomPanListener fits the paint view's clipRect and shaderRect to
 * it and asks for the blur bitmap; later gestures on imageView are applied to the paint view's
 * matrix and clip as well. The paint view's undo and redo availability lands in loadingFlag and
 * enabledFlag, which decide whether back asks before closing, and resultBitmap passes the merged
 * photo to sharedViewModel as the screen is removed.
 */
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.drawViews.MosaicPaintView

class MosaicDrawFragment :
    BaseBindingFragment3<MosaicDrawFragmentBinding, MosaicDrawViewModel>() {
    lateinit var sharedViewModel: EditorStateViewModel
    override fun getLayoutId(): Int = R.layout.mosaic_draw_fragment
    /**
     * Receives imageView's gesture and layout callbacks and applies them to mosaicView.
     */
    private val zoomPanListener = ZoomPanListener()
    private val undoRedoListener = ToggleListener()
    /**
     * Used as the exit dialog's presenter; its reset() closes the screen.
     */
    private val backListener = BackPressCallback()
    private val stateListener = PaintListener()
    /** Set when pro patterns are unlocked on this screen (a rewarded ad). */
    var isLocked = false
    /**
     * Holds PROGRESS_DIALOG while saving and is empty otherwise.
     */
    var currentTag = ""
    val drawViewListener: DrawViewListener = LoadingListener()
    @get:JvmName("getViewModelValue")
    private val viewModel: MosaicDrawViewModel by viewModels()

    /** The photo's fitted matrix in imageView, kept when the photo is laid out. */
    @JvmField
    var imgMatrix : Matrix? = null
    /**
     * Runs once, the next time originalBitmap gets a non-null bitmap, and is then cleared.
     */
    var pendingRunnable: Runnable? = null
    private var progressDialog: ProcessingDialog? = null
    /**
     * False only when setupViews ran before the fragment was added; onAttach then runs setupViews
     * again.
     */
    private var isViewReady = true

    companion object {
        const val DEFAULT_INDEX = 0
        const val PROGRESS_DIALOG = "PROGRESS_DIALOG"
    }

    override fun getViewModel(): MosaicDrawViewModel = viewModel
    override fun onResume() {

        super.onResume()
        // onStop cancels the tracking, so returning to the screen restarts the periodic check if
        // it was stopped.
        impressionHelper?.let { if (it.isScheduledTaskStopped()) it.schedulePeriodicCheck() }
    }

    override fun onStop() {

        super.onStop()
        impressionHelper?.let { AdjustImpressionTracker.cancelTracking(it) }
    }

    override fun onDestroyView() {
        // Clears the shared processing flag however the screen is left.
        sharedViewModel.isProcessing.postValue(false)
        impressionHelper?.shutdownExecutor()
        super.onDestroyView()
    }
    private var impressionHelper: AdjustImpressionTracker? = null
    override fun setupViews() {
        // Setup needs the activity and context, so it is deferred until attach.
        if (!isAdded) {
            isViewReady = false
            return
        }

        isViewReady = true
        ScreenTracker.getInstance().setCurrentScreen("MOSAIC_DRAW_SCREEN")

        // Throws if the view binding is not yet created.
        val binding = binding!!
        binding.imageView.setListener(zoomPanListener)
        binding.undoButton.setOnClickListener(DispatchClickListener(0, this))
        // Tied to this fragment's lifecycle, so back is only intercepted while the screen is
        // started, and the callback is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDiscardDialog()
                }
            }
        )
        // Scoped to the activity, so it is the same instance the editor uses.
        sharedViewModel = ViewModelProvider(requireActivity()).get(EditorStateViewModel::class.java)
        viewModel.apply {
            // Must follow the assignment above; the observer registered below then shows this
            // bitmap.
            originalBitmap.value = sharedViewModel.previewBitmap.value
        }

        binding.brushButton.isSelected = true
        val modelAdapter = ItemsAdapter<MosaicDrawModel>(R.layout.mosaic_draw_item_layout)
        viewModel.isProcessing.value = false
        viewModel.models.value?.let { modelAdapter.setItems(it) }
        // Blur, mosaic and the downloaded textures: the listener selects, downloads and builds
        // the pattern the brush paints with.
        modelAdapter.listener = EffectItemClickListener2(this)
        binding.recyclerView.adapter = modelAdapter
        impressionHelper = AdjustImpressionTracker(
            binding.recyclerView,
            binding.recyclerView.adapter as ItemsAdapter<ImageOptions>,
            requireContext()
        )
        // If there is no config, tracking uses true and an interval of 30.
        impressionHelper?.start(
            FeatureType.MosaicDraw,
            false,
            Mp3Tables.config?.getBoolean("IMPRESSION_SEND_INTERVAL") ?: true,
            Mp3Tables.config?.getLong("IMPRESSION_SEND_INTERVAL")?.toInt() ?: 30,
        )
        binding.clearButton.setOnClickListener {
            binding.mosaicView.clear()
        }
        binding.redoButton.setOnClickListener { binding.mosaicView.redo() }
        binding.brushButton.setOnClickListener {
            binding.mosaicView.setEraser(false)
            binding.eraserButton.isSelected = false
            binding.brushButton.isSelected = true
        }
        binding.confirmButton.setOnClickListener(ClickHandler4(0, this))
        binding.eraserButton.setOnClickListener {
            binding.mosaicView.setEraser(true)
            binding.eraserButton.isSelected = true
            binding.brushButton.isSelected = false
        }
        binding.cancelButton.setOnClickListener(ClickDispatcher(1, this))
        // This is set before the listener is attached, so the value 60 does not reach setWidth
        // through StrokeWidthController.
        binding.sizeSeekBar.setProgress(15f * 4)
        binding.sizeSeekBar.setOnRangeChangedListener(StrokeWidthController())
        viewModel.originalBitmap.observe(
            viewLifecycleOwner
        ) { bitmap ->
            if (bitmap == null) return@observe
            binding.imageView.setImageBitmap(bitmap)
            if (pendingRunnable == null) return@observe
            pendingRunnable?.run()
            pendingRunnable = null
        }
        viewModel.isSaving.observe(viewLifecycleOwner) {
            // Any existing progress dialog is closed first, so at most one is shown, and none
            // remains once saving stops.
            currentTag = if (it) PROGRESS_DIALOG else ""
            // Any existing progress dialog is closed first, so at most one is shown and it closes
            // when saving stops.
            progressDialog?.dismiss()
            progressDialog = null
            if (it) {
                progressDialog = ProcessingDialog(requireContext()).also { dialog -> dialog.show() }
            }
        }
        // The pattern (blur, mosaic or texture) the brush paints with.
        viewModel.blurredBitmap.observe(viewLifecycleOwner, DelegatingCallback(2, this))
        viewModel.isPreviewing.observe(viewLifecycleOwner) {
            // Only when a preview ends is the list redrawn with the selection's latest state.
            if (it) return@observe
            modelAdapter.notifyDataSetChanged()
        }
        viewModel.models.observe(viewLifecycleOwner, ChangeObserver(0, this))
        // A failed download is told with a toast.
        viewModel.pendingResult.observe(viewLifecycleOwner, CallbackDispatcher4(1, this))
        // The merged photo of done goes back to the editor, and the screen closes.
        viewModel.resultBitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap == null) return@observe
            binding.imageView.setImageBitmap(bitmap)
            removeFragmentByTag(null, "MOSAIC_DRAW_SCREEN")
            sharedViewModel.setCurrentBitmap(bitmap)
        }
        // A plan or unlock change reruns the lock check with false. That path always re-enables
        // and shows the clear button and hides cancel.
        Subscription.planState.observe(viewLifecycleOwner) {
            drawViewListener.onStackChanged(false)
        }
        UnlockEvents.unlocked.observe(viewLifecycleOwner) {
            isLocked = true
            drawViewListener.onStackChanged(false)
        }
        binding.mosaicView.setStateListener(stateListener)
        binding.mosaicView.setUndoRedoListener(undoRedoListener)
        binding.mosaicView.setDrawViewListener(drawViewListener)
        viewModel.initModel(requireContext())
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_MOSAIC_DRAW)
    }
        override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only reruns setup that was skipped because the fragment was not yet added.
        if (isViewReady) return
        setupViews()
    }
    /** The remote ids of the patterns used on this screen. */
    @JvmField
    val selectedTools = LinkedHashSet<Int>()
    override fun onStart() {
        super.onStart()
    }
    /** Told which patterns were tried when the screen closes or saves; the editor sets it. */
    @JvmField
    var resultSaver: ProcessListener? = null
    /**
     * Only reset does anything; the file callbacks are empty.
     */
    private inner class BackPressCallback : DownloadListener3 {
        override fun onFileReady(
            i: Int,
            outputFormat: String,
            s: String?
        ) {
        }

        override fun onFileFailed(
            i: Int,
            outputFormat: String,
            s: String?
        ) {
        }

        override fun reset() {
            if (isRemoving || isDetached || !isAdded) return
            // Back is ignored while the view model is processing. This throws if isProcessing
            // holds null, which is why setupViews sets it to false first.
            if (viewModel.isProcessing.value!!) {
                return
            }
            sharedViewModel.isProcessing.postValue(false)
            // Reports the patterns used, with an empty second set, before the screen is removed.
            resultSaver?.update(selectedTools, LinkedHashSet())
            AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
            removeFragmentByTag(null, "MOSAIC_DRAW_SCREEN")
        }

    }

    private inner class ZoomPanListener : ImageBlendListenerBase {
        // Restores the transform saved by onGestureEnd()
        override fun onGestureStart() {
            val view = binding.mosaicView
            // Restores the transform saved by onGestureEnd.
            view.drawMatrix.set(view.savedMatrix)
            view.clipRect.set(view.savedImageRect)
            view.zoomScale = view.savedScale
        }

        // Saves the current transform so onGestureStart() can restore it
        override fun onGestureEnd() {
            val view = binding.mosaicView
            // Saves the current transform so onGestureStart can restore it.
            view.savedMatrix.set(view.drawMatrix)
            view.savedImageRect.set(view.clipRect)
            view.savedScale = view.zoomScale
        }

        override fun onPan(dx: Float, dy: Float) {
            val view = binding.mosaicView
            // The clip rectangle moves with the matrix, so painting stays over the photo.
            view.drawMatrix.postTranslate(dx, dy)
            view.clipRect.offset(dx, dy)
            view.invalidate()
        }

        override fun onImageLaidOut() {
            val bitmap =
                 viewModel.originalBitmap.value ?: return
            val binding = binding!!
            // The scale is the smaller of the two fit ratios. For example, a 1080×1920 view and a
            // 2000×1000 bitmap give 1.92 and 0.54, so the scale is 0.54. A paint view of the same
            // size then gets a 1080×540 rect, with left 0, top 690, right 1080 and bottom 1230.
            val height = binding.imageView.measuredHeight.toFloat() / bitmap.height
            val width = binding.imageView.measuredWidth.toFloat() / bitmap.width
            val scale = Math.min(height, width)
            imgMatrix = Matrix(binding.imageView.imageMatrix)
            val view = binding.mosaicView
            view.scalingView = binding.imageView
            // Centers the scaled bitmap bounds inside the paint view
            val rect = view.clipRect
            // The width is truncated to whole pixels before centring.
            val scaledWidth = (bitmap.width.toFloat() * scale).toInt().toFloat()
            rect.left = view.measuredWidth / 2.0f - scaledWidth / 2.0f
            val scaledHeight = (bitmap.height.toFloat() * scale).toInt().toFloat()
            rect.top = view.measuredHeight / 2.0f - scaledHeight / 2.0f
            rect.right = rect.left + scaledWidth
            rect.bottom = rect.top + scaledHeight
            // Stored as a copy, so later zooming, which changes clipRect, leaves the fitted
            // bounds (where the pattern lies) unchanged.
            view.shaderRect = RectF(rect)
             // This is called after shaderRect is set, so the pattern is requested only once its
             // bounds are known.
             viewModel.getBlurBitmap(context)
        }

        override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
            val view = binding.mosaicView
            view.drawMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            RectUtil.scaleRect(view.clipRect, scaleFactor)
            // The scale builds up across gestures. Reapplying the stroke width lets the paint view
            // adjust the brush to the new zoom.
            view.zoomScale *= scaleFactor
            view.setWidth(view.strokeWidth)
            view.invalidate()
        }
    }

    private inner class StrokeWidthController : OnSliderChangeListener {
        override fun onValueChanged(progress: Float, fromUser: Boolean) {
            binding.mosaicView.setWidth(progress)
        }
    }

    private inner class PaintListener : MosaicPaintView.DrawStateListener {
        override fun onDrawStateChanged(phase: DrawingPhase) {
            viewModel.drawState = phase
        }
    }

    private inner class ToggleListener : BooleanChangeListener {
        /**
         * canUndo is stored in loadingFlag and canRedo in enabledFlag; showDiscardDialog reads
         * both.
         */
        override fun onPrimaryChanged(canUndo: Boolean) {
            viewModel.loadingFlag.value = canUndo
        }

        override fun onSecondaryChanged(canRedo: Boolean) {
            viewModel.enabledFlag.value = canRedo
        }
    }

    private inner class LoadingListener : DrawViewListener {
        override fun onStackChanged(isLoading: Boolean) {
            val binding = binding ?: return
            if (isLoading) {
                // While loading, the clear button is hidden and cancel is shown only when premium
                // is locked and nothing was unlocked on this screen. Every other case shows clear
                // and hides cancel.
                if (AppConfig.isPremiumLocked() && !isLocked) {
                    binding.clearButton.setEnabled(false)
                    binding.clearButton.setVisibility(View.INVISIBLE)
                    binding.cancelButton.setVisibility(View.VISIBLE)
                    return
                }
            }
            binding.clearButton.setEnabled(true)
            binding.clearButton.setVisibility(View.VISIBLE)
            binding.cancelButton.setVisibility(View.GONE)
        }
    }

    fun showDiscardDialog() {
        if (isRemoving || isDetached || !isAdded) return
        // Throws if either flag holds null. If there is anything to undo or redo, the user is
        // asked. Otherwise the screen closes directly through reset.
        if (viewModel.loadingFlag.value!! || viewModel.enabledFlag.value!!) {
            ExitDialogFragment().apply {
                presenter = backListener
            }.show(requireActivity().supportFragmentManager, "tag")
        } else {
            backListener.reset()
        }

    }

}
