/*
 * Runs the splash effect screen. setupViews wires the buttons, sliders, colour and shape lists and
 * view-model observers, then starts mask detection. SplashTransformListener keeps the splash
 * view's image matrix in step with the photo view's gestures. If setup runs before the fragment is
 * added, it stops and sets viewReady to false, and onAttach runs it again. Once the photo is laid
 * out, the source bitmap is fitted inside the photo view, centred in the splash view and used as
 * the shader for both brush paints, and then the current mask is applied.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Shader
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.welvaria.photoeditor.R
import kotlin.math.min

class SplashEffectFragment : BaseBindingFragment3<EffectOptionsBinding, ShapeEffectViewModel>() {
    var imageFitted = false
    var savedImageMatrix = Matrix()
    var sourceBitmap: Bitmap? = null
    var stateHolder: SplashProcessing? = null
    @JvmField
    var effectJob: ImageSelectionCallback? = null

    override fun setupViews() {
        // Setup needs an added fragment; when it is not added, viewReady becomes false so that
        // onAttach retries.
        viewReady = when {
            !isAdded -> false
            else -> true
        }

        if (!viewReady) {
            return
        }

        // Seeds the preview LiveData before observers are attached, so the preview observer
        // registered below receives this bitmap.
        sourceBitmap?.let {
            getViewModel().previewBitmap.value = it
        }

        ScreenTracker.getInstance().setCurrentScreen("SplashFragment")
        binding.closeButton.setOnClickListener(
            FragmentClickHandler(
                11,
                this
            )
        )
        // Bound to the fragment's own lifecycle, so the callback is removed only when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, SplashBackCallback(this))
        getViewModel().selectedShapeIndex.postValue(binding.shapeTabButton.id)
        getViewModel().selectedPosition.postValue(binding.positionTabButton.id)
        binding!!.undoButton.setOnClickListener(UndoClickListener(7, this))
        binding!!.redoButton.setOnClickListener(RedoClickListener(7, this))
        binding.positionTabButton.setOnClickListener(IndexedClickListener(5, this))
        binding!!.shapeTabButton.setOnClickListener(FragmentClickListener(this, 7))
        binding.rotateButton.setOnClickListener(ToolClickListener(5, this))
        binding!!.invertButton.setOnClickListener(DispatchClickListener(8, this))
        binding!!.applyButton.setOnClickListener(ViewClickHandler(this, 7))
        binding.effectSwitch.setOnCheckedChangeListener(SplashSwitchListener(this))
        binding!!.clearButton.setOnClickListener(ClickDispatcher(10, this))
        binding!!.maskUndoButton.setOnClickListener(ClickDispatcher2(10, this))
        binding.maskRedoButton.setOnClickListener(TaggedClickListener(7, this))
        getViewModel().previewBitmap.observe(viewLifecycleOwner, CallbackAdapter(6, this))
        getViewModel().maskBitmap.observe(viewLifecycleOwner, ViewCallbackHandler(4, this))
        getViewModel().resultBitmap.observe(viewLifecycleOwner, ViewCallback(5, this))
        val shapeAdapter = ItemsAdapter<SplashShapeModel>(R.layout.splash_shape_item_layout).apply {
            listener = ItemClickHandler(this@SplashEffectFragment)
        }

        binding.shapeRecyclerView.adapter = shapeAdapter
        getViewModel().shapes.observe(viewLifecycleOwner, BindingObserver(this, 5))
        getViewModel().bitmapPair.observe(viewLifecycleOwner, EditorCallback2(9, this))
        // The starting values are set before the range listeners are attached, so they do not
        // reach those listeners.
        binding.strokeWidthSeekBar.setProgress(40F)
        binding.strokeSmoothnessSeekBar.setProgress(12F)
        binding.strokeWidthSeekBar.setOnRangeChangedListener(StrokeWidthController(this))
        binding.strokeSmoothnessSeekBar.setOnRangeChangedListener(StrokeSmoothnessListener(this))
        val colorAdapter = ItemAdapter<EffectColorModel>(R.layout.effect_color_item_layout).apply {
            listener = ManualColorListener(this@SplashEffectFragment)
        }

        binding.colorRecyclerView.adapter = colorAdapter
        getViewModel().blendModes.observe(viewLifecycleOwner, ResultDispatcher(12, this))
        // blendModes must already hold at least one item here; the first item is selected and its
        // colour becomes the manual brush colour.
        getViewModel().selectItem(getViewModel().blendModes.value!![0])
        val colors = getViewModel().blendModes.value!!
        binding.splashView.manualColor = Color.parseColor((colors[0] as EffectColorModel).colorCodeStr)
        binding.photoView.setListener(transformListener)
        binding.showOriginalButton.setOnTouchListener(TouchShowOriginalListener(this))
        val effectViewModel = getViewModel()
        val context = requireContext()
        // Detection runs in the view model's scope, so it is not tied to this view and is
        // cancelled only when the view model is cleared.
        effectViewModel.viewModelScope.launch { effectViewModel.checkAndDetectMask(context) }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_SPLASH)
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_effect_fragment
    }

    /** Undoes the last stroke on the mask. */
    fun undo() {
        binding.splashView.undoMask()
    }

    /** Redoes the last undone stroke on the mask. */
    fun redo() {
        binding.splashView.redoMask()
    }

    /**
     * The mask row's second tool, beside the brush (ClickDispatcher2 10): strokes erase the mask.
     */
    fun redoMask() {
        getViewModel().selectedOptionId.value = binding.maskRedoButton.id
        binding.splashView.setEraseMode(true)
    }

    override fun getViewModel(): ShapeEffectViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        effectJob?.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs the setup that was skipped while the fragment was not yet added.
        if (!viewReady) {
            setupViews()
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /**
     * Starts true; setupViews sets it to false when it runs on a fragment that is not yet added.
     */
    var viewReady = true

    @get:JvmName("getViewModelValue")
    private val viewModel: ShapeEffectViewModel by viewModels()

    /**
     * Moves the splash view's image along with the photo view's gestures. A gesture starts from
     * the saved matrix, pan and scale are posted onto the live matrix, and the end of the gesture
     * saves it again.
     */
    inner class SplashTransformListener : ImageBlendListenerBase {
        override fun onGestureStart() {
            val splashView = binding.splashView
            splashView.imageMatrix.set(splashView.savedImageMatrix)
        }

        override fun onGestureEnd() {
            val splashView = binding.splashView
            splashView.savedImageMatrix.set(splashView.imageMatrix)
        }

        override fun onPan(
            dx: Float,
            dy: Float,
        ) {
            val splashView = binding.splashView
            splashView.imageMatrix.postTranslate(dx, dy)
            splashView.invalidate()
        }

        override fun onImageLaidOut() {
            val bitmap = sourceBitmap ?: return
            val intrinsicHeight = bitmap.height
            val intrinsicWidth = bitmap.width
            // Fit-inside scale: a 2000x1000 bitmap in a 1080x1920 photo view gives min(1.92, 0.54)
            // = 0.54, so the fitted size is 1080x540.
            val scale =
                min(
                    binding.photoView.height.toFloat() / intrinsicHeight.toFloat(),
                    binding.photoView.width.toFloat() / intrinsicWidth.toFloat()
                )

            val imageView = binding.photoView
            val scaledMatrix = imageView.imageMatrix
            // This fragment's savedImageMatrix copies the photo view's matrix. It is separate from
            // the splash view's own savedImageMatrix, which the gesture callbacks use.
            savedImageMatrix = Matrix(scaledMatrix)
            imageFitted = true

            // Truncated to whole pixels, so the later per-axis scale can differ slightly between
            // width and height.
            val i = (intrinsicWidth.toFloat() * scale).toInt()
            val j = (intrinsicHeight.toFloat() * scale).toInt()
            val splashView = binding.splashView
            splashView.scalingView = binding!!.photoView
            // A recycled bitmap cannot be drawn, so fitting and shaders are skipped, though the
            // mask is still applied below.
            if (!bitmap.isRecycled) {
                splashView.baseBitmap = bitmap
                // Both the manual paint and the mask stroke paint sample the base bitmap, clamped
                // at its edges, so strokes paint with the image's own pixels.
                splashView.manualPaint.shader =
                    BitmapShader(
                        splashView.baseBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                splashView.maskStrokePaint.shader =
                    BitmapShader(
                        splashView.baseBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                splashView.shapeWidth = i.toFloat()
                splashView.shapeHeight = j.toFloat()
                val matrix = splashView.imageMatrix
                matrix.reset()
                matrix.postScale(
                    splashView.shapeWidth / bitmap.width,
                    splashView.shapeHeight / bitmap.height
                )
                // Centres the fitted image: in a 1080x1920 splash view, a 1080x540 image is moved
                // by (0, 690).
                matrix.postTranslate(
                    splashView.measuredWidth / 2.0F - splashView.shapeWidth / 2.0F,
                    splashView.measuredHeight / 2.0F - splashView.shapeHeight / 2.0F
                )
                splashView.invalidate()
            }

            // Runs even when the bitmap was recycled, and applies whatever mask value the view
            // model currently holds, possibly null.
            binding.splashView.setMaskImage(getViewModel().maskBitmap.value)
        }

        override fun onScale(
            scale: Float,
            focusX: Float,
            focusY: Float,
        ) {
            val splashView = binding.splashView
            splashView.imageMatrix.postScale(scale, scale, focusX, focusY)
            splashView.invalidate()
        }
    }

    /**
     * Created with the fragment, so setupViews can hand it to the photo view.
     */
    val transformListener = SplashTransformListener()
}

/** The binding, for the splash screen's touch and slider listeners. */
fun SplashEffectFragment.getBinding(): EffectOptionsBindingBase = binding

/** The splash view: it shows the original while held, and its brush is the eraser's. */
val EffectOptionsBindingBase.previewView: com.draranor.feature_effect.presentation.views.SplashEffectView
    get() = splashView
/**
 * strokeView, previewView and eraserView all return the same splashView instance.
 */
val EffectOptionsBindingBase.strokeView: com.draranor.feature_effect.presentation.views.SplashEffectView
    get() = splashView
val EffectOptionsBindingBase.eraserView: com.draranor.feature_effect.presentation.views.SplashEffectView
    get() = splashView

/** The splash screen, whose mask brush the stroke width slider sets. */
typealias EraserFragment = SplashEffectFragment
