package unnamed

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle

import androidx.fragment.app.viewModels

import com.draranor.feature_effect.presentation.views.MotionEffectView

class MotionEffectFragment : BaseBindingFragment3<MotionEffectBinding, DownloadViewModel>() {

    var maskApplied: Boolean = false
    var effectHelper: MotionEffectProcessing? = null
    var sourceBitmap: Bitmap? = null
    private val downloadViewModel: DownloadViewModel by viewModels()
    val motionListener = MotionListener()
    var pendingImportJob: ImageSelectionCallback? = null
    var viewReady = true
    private val matrix = Matrix()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        a3(TransitionFactory(requireContext()).create())
    }

    override fun onDestroyView() {
        // Released before super so the pending import ends while the view and binding still exist.
        pendingImportJob?.release()
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return com.welvaria.photoeditor.R.layout.motion_effect_fragment
    }

    override fun setupViews() {
        // When not yet attached, setup is deferred and onAttach reruns it.
        if (!isAdded) {
            viewReady = false
            return
        }
        viewReady = true

        sourceBitmap?.let {
            // Runs only when a source bitmap was set before setup.
            getViewModel().sourceImage.k(it);
        }
        binding!!.zoomImageView.setListener(motionListener)
        binding!!.zoomImageView.setScaleEnable(false)

        ScreenLogger.getInstance().log("MotionFragment")

        binding!!.closeButton.setOnClickListener(IndexedClickListener(9, this))
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, MotionBackPressedCallback(this))
        binding!!.doneButton.setOnClickListener(IndexedClickHandler(9, this))
        // Observers use viewLifecycleOwner so they stop with the view, not with the fragment.
        getViewModel().sourceImage.observe(viewLifecycleOwner, TaskObserver(6,this));
        getViewModel().maskImage.observe(viewLifecycleOwner, LiveDataObserver(3,this))
        getViewModel().loadingState.observe(viewLifecycleOwner, IndexedObserver(4,this))
        // Intensity starts at 5 and opacity at 100.
        binding!!.intensitySeekBar.setProgress(5F);
        binding!!.intensitySeekBar.setOnRangeChangedListener(IntensityChangeListener(this))
        binding!!.opacitySeekBar.setProgress(100F);
        binding!!.opacitySeekBar.setOnRangeChangedListener(OpacityChangeListener(this))

        val viewModel = getViewModel()
        val context = requireContext()
        ShapeMath.createDefaultScope().launch { ioThenMain(CheckAndDetectMaskCoroutine2(viewModel, context), UnitLambda8) }


        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_MOTION)

    }

    override fun getViewModel(): DownloadViewModel {
        return downloadViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reruns the setup that was skipped because the fragment was not attached.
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
                // Fit-inside scale: a 2000x1000 bitmap in a 1000x1000 view gives min(1.0, 0.5) =
                // 0.5, drawn 1000 wide and 500 high.
                val currentScale = Math.min(viewH / h.toFloat(), viewW / w.toFloat())
                val scaledHeight = currentScale * h.toFloat()
                val scaledWidth = currentScale * w.toFloat()
                val view: MotionEffectView = binding!!.motionEffectView
                // Centres the scaled image: a 1000x1000 view and a 1000x500 image give left 0 and
                // top 250.
                val currentX: Float = view.measuredWidth.toFloat() / 2F - scaledWidth / 2F
                val currentY: Float = view.measuredHeight.toFloat() / 2F - scaledHeight / 2F

                view.parentRect.set(
                    currentX,
                    currentY,
                    currentX + scaledWidth,
                    currentY + scaledHeight
                )
                view.invalidate()

                binding!!.motionEffectView.setMaskImage(getViewModel().maskImage.value)

                // Set only after the mask has been handed to the effect view.
                maskApplied = true

            }
        }
    }
}
