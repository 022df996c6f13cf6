package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater


import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.drawViews.CustomPaintView

import java.util.LinkedHashSet

import kotlin.math.min

class DrawFragment : BaseBindingFragment3<FragmentDrawBinding, MagicDrawViewModel>() {

    @get:JvmName("getViewModelValue")
    private val viewModel: MagicDrawViewModel by viewModels()

    /** Told which brushes were tried when the screen closes or saves; the editor sets it. */
    var unDoRedo: ProcessListener? = null
    lateinit var sharedViewModel: EditorStateViewModel
    private val undoRedoStateListener = UndoRedoStateListener()
    private var isAnimating = true
    /** Set when pro content is unlocked on this screen (a rewarded ad). */
    var isPremiumUser = false
    /** The thumbnail of the last pro brush loaded (LiveDataObserver 0, the brush set-up). */
    var category: String = ""
    /** What a watched ad runs (a BrushModifications; ProAdClickListener hands it to the ad). */
    var brushSettings: Runnable? = null
    private lateinit var drawBrushImpressionAnalyticsHelper: ImpressionTracker
    /** The photo's fitted matrix in canvasView, kept when the photo is laid out. */
    var imageMatrix: Matrix? = null

    /** The brush colour (red at start); the colour picker's choice. */
    var brushColor = -65536
    private var currentScale = 1f
    private var minScale = 1f
    var maxScale = 100f
    /** The stroke width as a share of the width slider's maximum. */
    var baseWidth = 0.5f

    /** The remote ids of the brushes chosen on this screen. */
    val selectedItems = LinkedHashSet<Int>()
    private val zoomGestureListener = ZoomGestureListener()

    private val exitPresenter = ExitPresenter()

    private val drawController = DrawController()

    val drawViewListener: DrawViewListener = MagicDrawViewListener()

    private val touchDownListener = TouchDownListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun getViewModel(): MagicDrawViewModel = viewModel

    override fun setupViews() {
        // When the fragment is not attached yet, setup is skipped and isAnimating is cleared so
        // onAttach runs setupViews again. isAnimating set to true marks setup as done.
        if (!isAdded) {
            isAnimating = false
            return
        }
        isAnimating = true

        AdController.getInstance().resume(requireContext())

        val binding = binding!!
        binding.backBtn.setOnClickListener(FragmentClickHandler(1, this))

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback4(this)
        )

        // This instance is activity-scoped, so it is shared with other fragments of the same
        // activity. It must be assigned before the preview bitmap is read below.
        sharedViewModel = ViewModelProvider(requireActivity())[EditorStateViewModel::class.java]

        viewModel.setBrushItemLiveData(sharedViewModel.previewBitmap.value)

        binding.colorPicker.addSVBar(binding.svBar)
        binding.colorPicker.addOpacityBar(binding.opacityBar)
        binding.colorPicker.addSaturationBar(binding.saturationBar)
        binding.colorPicker.addValueBar(binding.valueBar)

        binding.selectColorBtn.setOnClickListener(ViewClickHandler3(0, this))
        binding.colorPicker.setOnColorChangedListener(DrawColorChangeListener(this, 0))
        binding.closeBtn.setOnClickListener(ClickHandler(this, 1))
        binding.saveBtn.setOnClickListener(ViewClickHandler(this, 0))

        val listAdapter = RecyclerImpressionAdapter<DrawModel>(R.layout.magic_draw_item_layout)
        viewModel.itemList.value?.let { listAdapter.setItems(it) }
        listAdapter.listener = EditorItemClickListener(this)
        binding.optionRecyclerView.adapter = listAdapter

        drawBrushImpressionAnalyticsHelper =
            ImpressionTracker(
                binding.optionRecyclerView,
                binding.optionRecyclerView.adapter as ItemsAdapter<ImageOptions>,
                requireContext()
            )
        // Without a remote config instance, impressions stay enabled and the interval defaults to
        // 30.
        val isImpressionEnabled =
            Mp3Tables.config?.getBoolean("IMPRESSION_SEND_INTERVAL") ?: true
        val impressionInterval =
            Mp3Tables.config?.getLong("IMPRESSION_SEND_INTERVAL")?.toInt() ?: 30
        drawBrushImpressionAnalyticsHelper.start(FeatureType.MagicDraw, false, isImpressionEnabled, impressionInterval)

        viewModel.fetchItemsList10(requireActivity())

        // Listeners are attached first, then the stroke range is set to 5–60 with a start of 20
        // and opacity to 3–255 with a start of 255. Exceptions from the bars are ignored so the remaining setup still
        // runs.
        if (!isRemoving && !isDetached && isAdded) {
            binding.strokeWidth.setOnRangeChangedListener(StrokeWidthListener(this))

            binding.opacity.setOnRangeChangedListener(TwoAxisPagerAdapterS(this))
            try {
                binding.strokeWidth.setRange(5f, 60f)
                binding.strokeWidth.setProgress(20f)
                binding.opacity.setRange(3f, 255f)
                binding.opacity.setProgress(255f)
            } catch (ignored: Exception) {
            }
        }

        binding.undo.setOnClickListener(UndoClickListener(0, this))
        binding.redo.setOnClickListener(FragmentClickListener(this, 0))
        binding.brushType.setOnClickListener(BrushTypeClickListener(this, 0))
        binding.erase.setOnClickListener(ClickHandler3(0, this))
        binding.pan.setOnClickListener(PanClickListener(this, 0))
        binding.applyDraw.setOnClickListener(ApplyDrawClickListener(0, this))

        // Live Data Observers
        viewModel.brushBitmap.observe(viewLifecycleOwner, ViewCallbackDispatcher(1, this))
        viewModel.isLoading.observe(viewLifecycleOwner, DispatchingCallback(1, this))
        viewModel.isErasing.observe(viewLifecycleOwner, TaskCallback(3, this))
        viewModel.itemList.observe(viewLifecycleOwner, TaskObserver(3, this))
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner, ToolSelectionObserver(0, this))
        viewModel.isReady.observe(viewLifecycleOwner, ListObserver(1, this))
        Subscription.planState.observe(viewLifecycleOwner, MultiCallback(3, this))
        UnlockEvents.unlocked.observe(viewLifecycleOwner, LiveDataChangeListener5(1, this))

        binding.customPaintView.setStateListener(drawController)
        binding.canvasView.setListener(zoomGestureListener)
        binding.customPaintView.setUndoRedoListener(undoRedoStateListener)
        binding.customPaintView.setDrawViewListener(drawViewListener)
        binding.customPaintView.setOnTouchDownEventsListener(touchDownListener)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_MAGIC_DRAW)
    }

    override fun onStart() {
        super.onStart()
        // The tracker exists only once setupViews gets past its attach check, hence the
        // isInitialized guards here and in onPause and onDestroy.
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) if (drawBrushImpressionAnalyticsHelper.isScheduledTaskStopped()) drawBrushImpressionAnalyticsHelper.schedulePeriodicCheck()
    }

    override fun onPause() {
        super.onPause()
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) ImpressionTracker.cancelTracking(drawBrushImpressionAnalyticsHelper)
    }

    override fun onStop() {
        sharedViewModel.isProcessing.value = false
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) drawBrushImpressionAnalyticsHelper.shutdownExecutor()
    }

    private inner class UndoRedoStateListener : BooleanChangeListener {
        override fun onPrimaryChanged(isVisible: Boolean) {
            this@DrawFragment.viewModel.setProgressVisible(isVisible)
        }

        override fun onSecondaryChanged(isVisible: Boolean) {
            this@DrawFragment.viewModel.setEmptyVisible(isVisible)
        }
    }

    private inner class DrawController : CustomPaintView.DrawingStateListener {
        override fun onDrawingStateChanged(stateChange: DrawingPhase) {
            this@DrawFragment.viewModel.drawingState = stateChange
        }
    }

    private inner class ExitPresenter : DownloadListener3 {
        override fun reset() {
            // Does nothing unless the fragment is still attached. The fragment removes itself only
            // while isSelectable is false, and the cast expects that LiveData to hold a value.
            if (!isRemoving && !isDetached && isAdded) {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
                if (unDoRedo != null) unDoRedo!!.update(selectedItems, LinkedHashSet())
                val isSelectable = viewModel.isSelectable.value as Boolean
                if (!isSelectable) removeFragmentByTag(null, "DrawFragment")
            }
        }

        override fun onFileReady(status: Int, outputFormat: String, filePath: String?) {
        }

        override fun onFileFailed(status: Int, outputFormat: String, errorMessage: String?) {
        }
    }

    fun showSaveDialog() {
        // If either flag set through UndoRedoStateListener is on, the exit goes through
        // ExitDialogFragment with exitPresenter as its presenter. Otherwise reset runs at
        // once.
        if (!isRemoving && !isDetached && isAdded) {
            val isVisible = viewModel.isProgressVisible.value as Boolean
            if (isVisible || viewModel.isEmptyVisible.value as Boolean) {
                val exitDialogFragment = ExitDialogFragment()
                exitDialogFragment.presenter = exitPresenter
                exitDialogFragment.show(requireActivity().supportFragmentManager, "tag")
            } else {
                exitPresenter.reset()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_draw

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that setupViews skipped because the fragment was not attached yet.
        if (!isAnimating) {
            setupViews()
        }
    }

    private inner class ZoomGestureListener : ImageBlendListenerBase {
        /**
         * Each gesture restarts from the matrix, rect and zoom that onGestureEnd saved, so the
         * strokes follow the photo's moves across gestures.
         */
        override fun onGestureStart() {
            val cv = binding.customPaintView
            cv.drawMatrix.set(cv.savedDrawMatrix)
            cv.rect.set(cv.savedRect)
            cv.zoomScale = cv.savedZoomScale
        }

        override fun onPan(dx: Float, dy: Float) {
            val cv = binding.customPaintView
            cv.drawMatrix.postTranslate(dx, dy)
            cv.rect.offset(dx, dy)
            cv.invalidate()
        }

        override fun onGestureEnd() {
            val cv = binding.customPaintView
            cv.savedDrawMatrix.set(cv.drawMatrix)
            cv.savedRect.set(cv.rect)
            cv.savedZoomScale = cv.zoomScale
        }

        /**
         * Matrix, rect and zoomScale are scaled by the same factor to stay consistent. The paint
         * width is set again after zoomScale changes.
         */
        override fun onScale(scaleFactor: Float, pivotX: Float, pivotY: Float) {
            val cv = binding.customPaintView
            cv.drawMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY)
            RectUtil.scaleRect(cv.rect, scaleFactor)
            cv.zoomScale *= scaleFactor
            touchDownListener.onScaleChanged(cv.zoomScale)
            cv.setWidth(cv.paintWidth)
        }

        /**
         * Fit-centers the brush bitmap. The scale comes from canvasView, while the centering uses
         * customPaintView's size. For example, a 2000x1000 bitmap in a 1080x1920 view gives scales
         * 1.92 and 0.54, so 0.54 is used, giving a 1080x540 rect at left 0, top 690. Sizes are
         * truncated to whole pixels.
         */
        override fun onImageLaidOut() {
            val binding = binding!!
            val bitmap = viewModel.brushBitmap.value
            if (bitmap != null) {
                val bitmapHeight = bitmap.height
                val bitmapWidth = bitmap.width
                val scaleHeight =
                    binding.canvasView.measuredHeight.toFloat() / bitmapHeight
                val scaleWidth = binding.canvasView.measuredWidth.toFloat() / bitmapWidth
                val initialScale: Float = min(scaleHeight, scaleWidth)
                imageMatrix = Matrix(binding.canvasView.getImageMatrix())

                val cv = binding.customPaintView
                cv.scalingView = binding.canvasView
                val rect = cv.rect
                val width: Float = cv.measuredWidth / 2f
                val actualWidth: Int = (bitmapWidth * initialScale).toInt()
                rect.left = (width - actualWidth / 2f)
                val height: Float = cv.measuredHeight / 2f
                val actualHeight: Int = (bitmapHeight * initialScale).toInt()
                rect.top = (height - actualHeight / 2f)
                rect.right = (rect.left + actualWidth)
                rect.bottom = (rect.top + actualHeight)
            }
        }
    }

    private inner class MagicDrawViewListener : DrawViewListener {
        override fun onStackChanged(canvasTransform: Boolean) {
            val binding = binding ?: return
            // Only a transformed canvas for a non-premium user under the premium lock hides
            // brushType and shows applyDraw. INVISIBLE keeps brushType's layout space. Every other
            // case restores the normal controls.
            if (canvasTransform) {
                if (AppConfig.isPremiumLocked() && !isPremiumUser) {
                    binding.brushType.setEnabled(false)
                    binding.brushType.setVisibility(View.INVISIBLE)
                    binding.applyDraw.setVisibility(View.VISIBLE)
                } else {
                    binding.brushType.setEnabled(true)
                    binding.brushType.setVisibility(View.VISIBLE)
                    binding.applyDraw.setVisibility(View.GONE)
                }
            } else {
                binding.brushType.setEnabled(true)
                binding.brushType.setVisibility(View.VISIBLE)
                binding.applyDraw.setVisibility(View.GONE)
            }
        }
    }

    private inner class TouchDownListener : TouchDownEventsListener {
        override fun onScaleChanged(scale: Float) {
            val binding = binding!!
            currentScale = scale
            // The stroke range is rebuilt only while redo is selected. Otherwise the scale is just
            // stored.
            if (binding.redo.isSelected) {
                resetZoom()
            }
        }

        /**
         * One flag enables or disables all editing controls together.
         */
        override fun onTouchDown(enabled: Boolean) {
            val binding = binding!!
            binding.undo.isEnabled = enabled
            binding.redo.isEnabled = enabled
            binding.brushType.isEnabled = enabled
            binding.erase.isEnabled = enabled
            binding.pan.isEnabled = enabled
            binding.strokeWidth.isEnabled = enabled
            binding.opacity.isEnabled = enabled
            binding.optionRecyclerView.isEnabled = enabled
        }

        override fun onActionPointerDown() {
        }
    }

    /**
     * Goes one stroke back: the paint view gets the state saved before the last stroke. Runs only
     * while there is such a state; a failing step ends it, steps already run stay.
     */
    fun undo() {
        if (viewModel.isProgressVisible.value != true) return
        val paintView = binding!!.customPaintView
        try {
            paintView.undoRedoManager.undo()
            val restored = paintView.undoRedoManager.loadCurrentBitmap()
            val old = paintView.paintBitmap
            if (restored != null && !restored.isRecycled) {
                paintView.paintBitmap = restored
                paintView.bitmapCanvas = Canvas(restored)
                old?.recycle()
            }
            paintView.invalidate()
            // The step value of the undone stroke leaves the count and moves to the redo stack.
            paintView.historyCount = paintView.historyCount - paintView.undoStack.peek()
            paintView.redoStack.push(paintView.undoStack.pop())
            paintView.drawViewListener.onStackChanged(paintView.historyCount > 0)
        } catch (e: Exception) {
        }
    }

    /** Back from the eraser to the chosen brush. */
    fun toggleBrushType() {
        viewModel.isErasing.value = false
        viewModel.selectedToolId.value = binding!!.brushType.id
    }

    /**
     * Pan on: one finger moves and zooms the photo (the strokes follow it) instead of drawing.
     * Pan off: the finger draws again.
     */
    fun togglePan() {
        val binding = binding!!
        val panning = !binding.pan.isSelected
        binding.pan.isSelected = panning
        if (panning) {
            binding.customPaintView.setOnTouchListener { _, event -> binding.canvasView.onTouchEvent(event) }
        } else {
            binding.customPaintView.setOnTouchListener(null)
        }
    }

    /**
     * Pro brushes used by a free user: a rewarded ad unlocks them for the session (the unlock
     * comes back through UnlockEvents).
     */
    fun applyDrawing() {
        (activity as? com.welvaria.photoeditor.MainActivity)?.showRewardedAd {
            UnlockEvents.dispatch(UnlockSource.REWARDED_FROM_AD)
        }
    }

    /** The colour under the picker's wheel, shown on the select button until it is confirmed. */
    fun onPickerColorChanged(color: Int) {
        binding?.selectColorBtn?.setTextColor(color)
    }

    /**
     * A brush was chosen (and is downloaded): the paint view takes its mode, frames, width,
     * spacing and opacity, and the sliders show its range.
     */
    fun onDrawItemSelected(item: DrawModel?) {
        val model = item ?: return
        val binding = binding ?: return
        val paintView = binding.customPaintView
        if (model.type == EffectType.BRUSH_BITMAP) {
            val brushPath = "${RectUtil.filesPath}/${model.location}"
            val bitmaps = paintView.brushBitmaps
            // The frames of the previous brush are released before the new ones load.
            for (bitmap in bitmaps) bitmap?.recycle()
            bitmaps.clear()
            // Frames are the files 1 to numOfImg under the brush path; an unreadable one is
            // added as null.
            for (i in 1..model.numOfImg) {
                bitmaps.add(BitmapFactory.decodeFile(AppUtils.resolveImagePath("$brushPath/$i")))
            }
            paintView.stampCount = bitmaps.size
            paintView.stampIndex = 0
        }
        paintView.setDrawMode(model.type)
        paintView.setWidth(model.defaultStrokeSize)
        paintView.setSpacing(model.spacing)
        try {
            binding.strokeWidth.setRange(model.minStrokeSize, model.maxStrokeSize)
            binding.strokeWidth.setProgress(model.defaultStrokeSize)
            binding.opacity.setRange(3f, 255f)
            // An opacity of zero or less shows as 255 on the bar.
            binding.opacity.setProgress(if (model.defaultOpacitySize > 0f) model.defaultOpacitySize else 255f)
            paintView.setOpacity((if (model.defaultOpacitySize > 0f) model.defaultOpacitySize else 255f).toInt())
        } catch (e: Exception) {
        }
        viewModel.isLoading.value = false
        // Pro strokes count in the paint view's history, which shows the unlock button.
        paintView.setPro(if (model.isPro) 1 else 0)
        // The colour button is off for bitmap brushes, which draw their own colours.
        binding.backBtn.isEnabled = model.type != EffectType.BRUSH_BITMAP
    }

    /**
     * True when a brush could not be downloaded: the user is told, and the brush list goes back to
     * the brush in use.
     */
    fun onReadyChanged(ready: Boolean) {
        if (!ready) return
        ToastCompat.showToast(context, "Downloading failed! Please check your internet connection.")
        viewModel.isReady.value = false
        val current = viewModel.selectedItemLiveData.value ?: viewModel.lastSelectedItem
        current?.let { viewModel.selectItem(it, true, false) }
    }

    /** Pro content was unlocked for this session: the pro strokes no longer hide the controls. */
    fun onGlobalEvent(event: Any?) {
        if (event == null) return
        isPremiumUser = true
        drawViewListener.onStackChanged(false)
    }

    /** Applies the width share (baseWidth) to the width slider and the paint view. */
    fun applyBrushWidth() {
        val binding = binding ?: return
        val width = baseWidth * maxScale
        try {
            binding.strokeWidth.setProgress(width)
        } catch (e: Exception) {
        }
        binding.customPaintView.setWidth(width)
    }

    private fun resetZoom() {
        val binding = binding!!
        try {
            minScale = 1f
            // The range maximum shrinks as zoom grows. For example, currentScale 2 gives a max of
            // 50 and a width of 25 (0.5 x 50). Above a scale of 50 the width drops below 1 and
            // progress falls back to minScale.
            maxScale = 100f / currentScale
            val controlBarWidth = baseWidth * maxScale
            
            binding.strokeWidth.setRange(minScale, maxScale)
            val progressValue = if (controlBarWidth >= minScale && controlBarWidth <= maxScale) {
                controlBarWidth
            } else {
                minScale
            }

            binding.strokeWidth.setProgress(progressValue)
            // The paint view gets the computed width even when the bar shows minScale.
            binding.customPaintView.setWidth(baseWidth * maxScale)
        } catch (ignored: Exception) {
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
