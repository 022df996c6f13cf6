package unnamed

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.drawViews.CustomPaintView

import java.util.LinkedHashSet

import kotlin.math.min

class DrawFragment : BaseBindingFragment3<ProBinding, MagicDrawViewModel>() {

    override val viewModel: MagicDrawViewModel by viewModels()
    private var unDoRedo: SelectionTracker? = null
    private lateinit var sharedViewModel: SharedViewModel
    private val undoRedoStateListener = UndoRedoStateListener()
    private var isAnimating = true
    private var isPremiumUser = false
    private lateinit var drawBrushImpressionAnalyticsHelper: ImpressionTracker
    private var imageMatrix: Matrix? = null

    private var currentMode = -65536
    private var currentScale = 1f
    private var minScale = 1f
    private var maxScale = 100f
    private var baseWidth = 0.5f
    private val selectedItems = LinkedHashSet<Any>()
    private val zoomGestureListener = ZoomGestureListener()

    private val exitPresenter = ExitPresenter()

    private val drawController = DrawController()

    private val magicDrawViewListener = MagicDrawViewListener()

    private val touchDownListener = TouchDownEventsListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyConfig(FragmentConfig(context).create())
    }

    override fun setupViews() {
        // When the fragment is not attached yet, setup is skipped and isAnimating is cleared so
        // onAttach runs setupViews again. isAnimating set to true marks setup as done.
        if (!isAdded) {
            isAnimating = false
            return
        }
        isAnimating = true

        AdsHelper.instance.loadInterstitialAd("DrawFragment")

        binding.backBtn.setOnClickListener(FragmentClickHandler(1, this))

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback4(this)
        )

        // This instance is activity-scoped, so it is shared with other fragments of the same
        // activity. It must be assigned before the preview bitmap is read below.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        viewModel.setBrushItemLiveData(sharedViewModel.previewBitmap.value)

        binding.colorPicker.addSVBar(binding.svBar)
        binding.colorPicker.addOpacityBar(binding.opacityBar)
        binding.colorPicker.addSaturationBar(binding.saturationBar)
        binding.colorPicker.addValueBar(binding.valueBar)

        binding.selectColorBtn.setOnClickListener(ColorButtonClickHandler(1, this))
        binding.colorPicker.setOnColorChangedListener(BitmapModelOITObserver(this, 0))
        binding.closeBtn.setOnClickListener(ItemClickListener(this, 1))
        binding.saveBtn.setOnClickListener(ClickListener(0, this))

        val listAdapter = RecyclerImpressionAdapter<DrawModel>(R.layout.magic_draw_item_layout)
        viewModel.itemList.value?.let { listAdapter.setItems(it) }
        listAdapter.interactionListener = EditorItemClickListener(this)
        binding.optionRecyclerView.adapter = listAdapter

        drawBrushImpressionAnalyticsHelper =
            ImpressionTracker(
                binding.optionRecyclerView,
                binding.optionRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>,
                requireContext()
            )
        // Without a remote config instance, impressions stay enabled and the interval defaults to
        // 30.
        val isImpressionEnabled =
            RemoteConfigProvider.instance?.getBoolean("IMPRESSION_SEND_INTERVAL") ?: true
        val impressionInterval =
            RemoteConfigProvider.instance?.getLong("IMPRESSION_SEND_INTERVAL")?.toInt() ?: 30
        drawBrushImpressionAnalyticsHelper.start(FeatureType.MagicDraw, false, isImpressionEnabled, impressionInterval)

        viewModel.fetchItemsList10(requireActivity())

        // Listeners are attached first, then the stroke range is set to 5–60 with a start of 20
        // and opacity to 255. Exceptions from the bars are ignored so the remaining setup still
        // runs.
        if (!isRemoving && !isDetached && isAdded) {
            binding.strokeWidth.setOnRangeChangedListener(StrokeWidthListener(this))

            binding.opacity.setOnRangeChangedListener(TwoAxisPagerAdapterS(this))
            try {
                binding.strokeWidth.setRange(5f, 60f)
                binding.strokeWidth.setProgress(20f)
                binding.opacity.setProgress(255f)
            } catch (ignored: Exception) {
            }
        }

        binding.undo.setOnClickListener(UndoClickListener(0, this))
        binding.redo.setOnClickListener(RedoClickListener(0, this))
        binding.brushType.setOnClickListener(BrushTypeClickListener(this, 0))
        binding.erase.setOnClickListener(EraseClickListener(0, this))
        binding.pan.setOnClickListener(PanClickListener(this, 0))
        binding.applyDraw.setOnClickListener(ApplyDrawClickListener(0, this))

        // Live Data Observers
        viewModel.brushBitmap.observe(viewLifecycleOwner, OnDataChangeListener10(1, this))
        viewModel.isLoading.observe(viewLifecycleOwner, BitmapLiveDataCallback(1, this))
        viewModel.isDownloading.observe(viewLifecycleOwner, FeatureAccessCallback(3, this))
        viewModel.itemList.observe(viewLifecycleOwner, DataUpdateObserver(3, this))
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner, ToolSelectionObserver(0, this))
        viewModel.isReady.observe(viewLifecycleOwner, ListObserver(1, this))
        Subscription.planState.observe(viewLifecycleOwner, OnDataChangeListener7(3, this))
        GlobalEvents.event.observe(viewLifecycleOwner, LiveDataChangeListener5(1, this))

        binding.customPaintView.setStateListener(drawController)
        binding.canvasView.setListener(zoomGestureListener)
        binding.customPaintView.setUndoRedoListener(undoRedoStateListener)
        binding.customPaintView.setDrawViewListener(magicDrawViewListener)
        binding.customPaintView.setOnTouchDownEventsListener(touchDownListener)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_MAGIC_DRAW)
    }

    override fun onStart() {
        super.onStart()
        // The tracker exists only once setupViews gets past its attach check, hence the
        // isInitialized guards here and in onPause and onDestroy.
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) drawBrushImpressionAnalyticsHelper.shutdownExecutor()
    }

    override fun onPause() {
        super.onPause()
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) if (drawBrushImpressionAnalyticsHelper.isScheduledTaskStopped) drawBrushImpressionAnalyticsHelper.schedulePeriodicCheck()
    }

    override fun onStop() {
        sharedViewModel.setProcessing(false)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::drawBrushImpressionAnalyticsHelper.isInitialized) ImpressionTracker.cancelTracking(drawBrushImpressionAnalyticsHelper)
    }

    private inner class UndoRedoStateListener : BooleanChangeListener {
        override fun onPrimaryChanged(isVisible: Boolean) {
            this@DrawFragment.viewModel.setProgressVisible(isVisible)
        }

        override fun onSecondaryChanged(isVisible: Boolean) {
            this@DrawFragment.viewModel.setEmptyVisible(isVisible)
        }
    }

    private inner class DrawController : CustomPaintView.StateListener {
        override fun onDrawingPhaseChanged(drawingPhase: DrawingPhase?) {
            this@DrawFragment.viewModel.drawingPhase = drawingPhase
        }
    }

    private inner class ExitPresenter : DownloadListener3 {
        override fun reset() {
            // Does nothing unless the fragment is still attached. The fragment removes itself only
            // while isSelectable is false, and the cast expects that LiveData to hold a value.
            if (!isRemoving && !isDetached && isAdded) {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
                if (unDoRedo != null) unDoRedo!!.trackSelection(selectedItems, mutableSetOf<Any?>())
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
        // ExitDialogFragment with exitPresenter as its close listener. Otherwise reset runs at
        // once.
        if (!isRemoving && !isDetached && isAdded) {
            val isVisible = viewModel.isProgressVisible.value as Boolean
            if (isVisible || viewModel.isEmptyVisible.value as Boolean) {
                val exitDialogFragment = ExitDialogFragment()
                exitDialogFragment.onCloseListener = exitPresenter
                exitDialogFragment.show(requireActivity().supportFragmentManager, "tag")
            } else {
                exitPresenter.reset()
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_draw

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a setup that setupViews skipped because the fragment was not attached yet.
        if (!isAnimating) {
            setupViews()
        }
    }

    private inner class ZoomGestureListener : ZoomListener {
        /**
         * Matrix, rect and zoom are saved at the start of the gesture. onTransformEnd restores
         * them, so scroll and scale changes last only for the gesture.
         */
        override fun onTransformStart() {
            val cv = binding.customPaintView
            cv.savedDrawMatrix.set(cv.drawMatrix)
            cv.savedRect.set(cv.rect)
            cv.savedZoomScale = cv.zoomScale
        }

        override fun onTransformScroll(dx: Float, dy: Float) {
            val cv = binding.customPaintView
            cv.drawMatrix.postTranslate(dx, dy)
            cv.invalidate()
        }

        override fun onTransformEnd() {
            val cv = binding.customPaintView
            cv.drawMatrix.set(cv.savedDrawMatrix)
            cv.rect.set(cv.savedRect)
            cv.zoomScale = cv.savedZoomScale
        }

        /**
         * Matrix, rect and zoomScale are scaled by the same factor to stay consistent. The paint
         * width is set again after zoomScale changes.
         */
        override fun onTransformScale(scaleFactor: Float, pivotX: Float, pivotY: Float) {
            val cv = binding.customPaintView
            cv.drawMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY)
            RectUtils.scale(cv.rect, scaleFactor)
            cv.zoomScale *= scaleFactor
            cv.touchDownEventsListener.onScaleChanged(cv.zoomScale)
            cv.setWidth(cv.paintWidth)
        }

        /**
         * Fit-centers the brush bitmap. The scale comes from canvasView, while the centering uses
         * customPaintView's size. For example, a 2000x1000 bitmap in a 1080x1920 view gives scales
         * 1.92 and 0.54, so 0.54 is used, giving a 1080x540 rect at left 0, top 690. Sizes are
         * truncated to whole pixels.
         */
        override fun onInitialTransform() {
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
                cv.pictureView = binding.canvasView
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
        override fun onPremiumContentChanged(canvasTransform: Boolean) {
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

    private inner class TouchDownEventsListener : OnTouchDownEventsListener {
        override fun onScaleChanged(scale: Float) {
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
        override fun onDrawingStateChanged(enabled: Boolean) {
            binding.undo.isEnabled = enabled
            binding.redo.isEnabled = enabled
            binding.brushType.isEnabled = enabled
            binding.erase.isEnabled = enabled
            binding.pan.isEnabled = enabled
            binding.strokeWidth.isEnabled = enabled
            binding.opacity.isEnabled = enabled
            binding.optionRecyclerView.isEnabled = enabled
        }

        override fun onTouchDown() {
        }
    }

    private fun resetZoom() {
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
