/*
 * Motion effect screen on BaseBindingFragment3 with DownloadViewModel. setupViews pushes
 * sourceBitmap into the view model, wires close, done and back handlers, observes source, mask,
 * loading and result live data for the view's lifetime, sets both sliders and starts mask
 * detection in a coroutine. When the photo view reports its layout, MotionListener fits the effect
 * view's frame to the shown photo and gives it the current mask. setupViews stops when the
 * fragment is not added and is retried from onAttach.
 */
package unnamed

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater

import com.draranor.feature_effect.presentation.views.MotionEffectView

class MotionEffectFragment : BaseBindingFragment3<MotionEffectBinding, DownloadViewModel>() {

    /**
     * True only after onImageLoaded, with a source bitmap present, has handed the mask to the
     * effect view.
     */
    var maskApplied: Boolean = false
    var effectHelper: MotionEffectProcessing? = null
    var sourceBitmap: Bitmap? = null
    private val downloadViewModel: DownloadViewModel by viewModels()
    val motionListener = MotionListener()
    /**
     * Cleared in onDestroyView before the view goes.
     */
    var pendingImportJob: ImageSelectionCallback? = null
    /**
     * False after setupViews ran while not added; onAttach then runs setupViews again.
     */
    var viewReady = true
    private val matrix = Matrix()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition for the shared element entering this screen.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onDestroyView() {
        pendingImportJob?.clear()
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return com.welvaria.photoeditor.R.layout.motion_effect_fragment
    }

    override fun setupViews() {
        if (!isAdded) {
            viewReady = false
            return
        }
        viewReady = true

        // Set before the observers below are registered; LiveData still delivers the latest value
        // to them once the view is active.
        sourceBitmap?.let {
            getViewModel().sourceImage.value = it;
        }
        binding!!.zoomImageView.setListener(motionListener)
        // Scaling is off, so the photo keeps the fit that onImageLoaded computes.
        binding!!.zoomImageView.setScaleEnable(false)

        ScreenTracker.getInstance().setCurrentScreen("MotionFragment")

        binding!!.closeButton.setOnClickListener(ClickDispatcher3(9, this))
        // Tied to the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, MotionBackPressedCallback(this))
        binding!!.doneButton.setOnClickListener(ClickDispatcher2(9, this))
        getViewModel().sourceImage.observe(viewLifecycleOwner, TaskObserver(6,this));
        getViewModel().maskImage.observe(viewLifecycleOwner, TaskObserver(11,this))
        getViewModel().loadingState.observe(viewLifecycleOwner, TaskObserver(12,this))
        // The finished motion image goes back to the editor.
        getViewModel().resultBitmap.observe(viewLifecycleOwner, TaskObserver(13, this))
        // Start values are set before the listeners are attached, so those listeners aren't called
        // for them.
        binding!!.intensitySeekBar.setProgress(5F);
        binding!!.intensitySeekBar.setOnRangeChangedListener(IntensityChangeListener(this))
        binding!!.opacitySeekBar.setProgress(100F);
        binding!!.opacitySeekBar.setOnRangeChangedListener(OpacityChangeListener(this))

        val viewModel = getViewModel()
        val context = requireContext()
        // The view model and context are taken first, so the coroutine holds these values instead
        // of calling into the fragment.
        ShapeMath.createDefaultScope().launch { ioThenMain(CheckAndDetectMaskCoroutine2(viewModel, context), UnitLambda8) }


        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_MOTION)

    }

    override fun getViewModel(): DownloadViewModel {
        return downloadViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reruns setupViews when an earlier call left because the fragment was not yet added.
        if (!viewReady) {
            setupViews()
        }
    }

    inner class MotionListener : MotionListenerBase {
        override fun onStart() {
        }

        override fun onEnd() {
        }

        override fun onMove(dx: Float, dy: Float) {

        }

        override fun onRotate(degree: Float, px: Float, py: Float) {

        }

        override fun onImageLoaded() {
            if (sourceBitmap != null) {
                val h = sourceBitmap!!.height
                val w = sourceBitmap!!.width
                val viewH = binding!!.zoomImageView.measuredHeight
                val viewW = binding!!.zoomImageView.measuredWidth
                // Fits the bitmap inside the photo view keeping its aspect ratio, then centres it
                // in the effect view: a 1000 by 2000 bitmap in 500 by 500 views gives scale
                // min(0.25, 0.5) = 0.25, size 250 by 500 and frame (125, 0, 375, 500).
                val currentScale = Math.min(viewH / h.toFloat(), viewW / w.toFloat())
                val scaledHeight = currentScale * h.toFloat()
                val scaledWidth = currentScale * w.toFloat()
                val view: MotionEffectView = binding!!.motionEffectView
                val currentX: Float = view.measuredWidth.toFloat() / 2F - scaledWidth / 2F
                val currentY: Float = view.measuredHeight.toFloat() / 2F - scaledHeight / 2F

                view.parentRect.set(
                    currentX,
                    currentY,
                    currentX + scaledWidth,
                    currentY + scaledHeight
                )
                view.invalidate()

                // Takes whatever mask the view model holds now, which may be null.
                binding!!.motionEffectView.setMaskImage(getViewModel().maskImage.value)

                maskApplied = true

            }
        }
    }
}

/* Names the motion screen's helpers and hubs use. */
val MotionEffectFragment.viewModel: DownloadViewModel
    get() = getViewModel()

/** The trail view. */
val MotionEffectBinding.motionView: com.draranor.feature_effect.presentation.views.MotionEffectView
    get() = motionEffectView

/** The photo. */
val MotionEffectBinding.imageView: com.draranor.photoeditor.views.views.photoview.ScalingImageView
    get() = zoomImageView

/** A fragment on its way out. */
val androidx.fragment.app.Fragment.isDestroying: Boolean
    get() = isRemoving

/** Added, with its view still there. */
fun androidx.fragment.app.Fragment.isUsable(): Boolean = isAdded && view != null

/** The opacity slider's listener. */
typealias OpacityChangeListener = MotionEffectSliderListener

/** The analytics events under the motion save's name. */
typealias EventType = AnalyticsEvent

/**
 * The motion screen's photo listener: the photo view's gestures under the motion screen's names.
 * The photo is not zoomed here; onImageLoaded fits the trail to the laid-out photo.
 */
interface MotionListenerBase : ImageBlendListenerBase {
    fun onStart()

    fun onEnd()

    fun onMove(dx: Float, dy: Float)

    fun onRotate(degree: Float, px: Float, py: Float)

    fun onImageLoaded()

    /**
     * Each inherited callback forwards to one of the motion-named methods above, so MotionListener
     * overrides only those.
     */
    override fun onGestureStart() = onStart()

    override fun onGestureEnd() = onEnd()

    override fun onPan(dx: Float, dy: Float) = onMove(dx, dy)

    override fun onScale(scale: Float, focusX: Float, focusY: Float) = onRotate(scale, focusX, focusY)

    override fun onImageLaidOut() = onImageLoaded()
}
