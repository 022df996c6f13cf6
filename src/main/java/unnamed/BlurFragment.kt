/*
 * Runs the blur editing screen on top of BlurEffectViewModel. When sourceBitmap is set before
 * setupViews, that bitmap seeds the view model's result and original bitmaps. setupViews then
 * lists the blur types, wires the buttons and seek bars, observes the view model's bitmaps and
 * starts mask detection. BlurViewListener passes photoView's gestures to blurView's matrix; once
 * the photo is laid out, it fits the photo to the view and triggers a full blur. Back presses
 * remove any progress screen and close this fragment only while no download is running.
 */
package unnamed

import android.graphics.Bitmap
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlin.math.min

class BlurFragment :
    BaseBindingFragment3<BlurEditBinding, BlurEffectViewModel>() {

    /**
     * When null, setupViews seeds no bitmaps and onImageLaidOut does nothing.
     */
    var sourceBitmap: Bitmap? = null
    lateinit var blurProcessing: BlurProcessing
    /**
     * Gives the delegated property's getter another JVM name so it does not clash with the
     * getViewModel override below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: BlurEffectViewModel by viewModels()
    private val blurListener = BlurViewListener()
    var progressDialog: ImageSelectionCallback? = null

    companion object {
        private const val DEFAULT_INDEX = 0
    }


    override fun getLayoutId(): Int {
        return R.layout.blur_fragment
    }

    override fun getViewModel() = viewModel


    override fun setupViews() {
        sourceBitmap?.let {
            // postValue hands the bitmap to observers later on the main thread, while
            // originalBitmap is set at once.
            viewModel.resultBitmap.postValue(it)
            viewModel.originalBitmap = it
        }

        binding.closeBtn.setOnClickListener { onBackPressed() }

        // LayoutRefreshTask receives back presses only while this fragment's lifecycle is at least
        // started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            LayoutRefreshTask(this)
        )

        binding.photoView.setListener(blurListener)
        viewModel.gpuImage = GPUImage(requireContext())
        // The normal blur button's view id is the starting selection.
        viewModel.selectedIndex.value = binding.normalBlur.id

        // Ids skip 4, and BlurType.RADIAL gets no item.
        viewModel.filterItems.value = arrayListOf(
            BlurModel(1, "blur/BLUR.webp", "Blur", true, BlurType.NORMAL),
            BlurModel(2, "blur/CIRCLE.webp", "Circle", false, BlurType.CIRCLE),
            BlurModel(3, "blur/LINEAR.webp", "Linear", false, BlurType.LINEAR),
            BlurModel(5, "blur/MOTION.webp", "Motion", false, BlurType.MOTION),
            BlurModel(6, "blur/ZOOM.webp", "Zoom", false, BlurType.ZOOM),
        )
        val adapter = ItemAdapter<BlurModel>(R.layout.blur_item)
        adapter.listener = BlurTypeSelectedListener(this)
        binding.filterRecyclerView.adapter = adapter
        viewModel.filterItems.observe(viewLifecycleOwner, ViewCallbackHandler(3, this))

        binding.showOriginal.setOnTouchListener(ShowOriginalTouchListener(this))
        binding!!.blendApplyBtn.setOnClickListener(ClickDispatcher3(6, this))
        binding!!.cancelBtn.setOnClickListener(ClickDispatcher2(5, this))
        binding.normalBlur.setOnClickListener(
            ClickDispatcher(7,
                this
            )
        )
        binding.undoBtn.setOnClickListener(
            DispatchClickListener(4,
                this
            )
        )
        binding.redoBtn.setOnClickListener(
            DispatchClickListener(4,
                this
            )
        )

        binding.intensityBar.progress = 4
        binding.motionIntensityBar.progress = 45
        binding.intensityBar.setOnSeekBarChangeListener(IntensitySeekListener(this))
        binding.motionIntensityBar.setOnSeekBarChangeListener(MotionBlurSeekListener(this))
        viewModel.resultBitmap.observe(viewLifecycleOwner, UiResultConsumer(3, this))
        viewModel.maskBitmap.observe(viewLifecycleOwner, ObserverAdapter(3, this))
        viewModel.displayBitmap.observe(viewLifecycleOwner, ViewCallbackDispatcher(5, this))
        viewModel.blurBitmap.observe(viewLifecycleOwner, DispatchingCallback(5, this))

        viewModel.checkAndDetectMask(requireContext())

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_BLUR)
    }


    override fun onDestroyView() {
        progressDialog?.clear()
        super.onDestroyView()
    }

    fun handleBackPressed() = onBackPressed()

    /**
     * The progress screen is removed whether or not a download runs. The fragment itself stays
     * while isDownloading is true, and the !! throws when it holds no value.
     */
    fun onBackPressed() {
        parentFragmentManager.findFragmentByTag("ProgressScreenFragment")
            ?.let { progressFragment ->
                parentFragmentManager.beginTransaction()
                    .also {
                        it.remove(progressFragment)
                    }.commit()
            }

        if (viewModel.isDownloading.value!!.not()) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
            progressDialog?.clear()
            removeFragmentByTag(null, "BlurFragment")
        }
    }

    inner class BlurViewListener : ImageBlendListenerBase {

        override fun onGestureStart() {
            binding.blurView.setBitmapMatrixByUnused()
        }

        override fun onGestureEnd() {
            binding.blurView.setUnusedByBitmapMatrix()
        }

        override fun onPan(dx: Float, dy: Float) {
            binding.blurView.setBitmapMatrixPostTranslate(dx, dy)
        }

        override fun onScale(scale: Float, focusX: Float, focusY: Float) {
            binding.blurView.setBitmapMatrixPostScale(scale, focusX, focusY)
        }

        /**
         * Fits the photo inside photoView keeping its aspect ratio, hands the current mask and
         * scaled size to blurView, then reapplies the blur in full.
         */
        override fun onImageLaidOut() {
            sourceBitmap?.let {
                val height = it.height
                val width = it.width
                val sViewHeight: Float = binding.photoView.measuredHeight.toFloat()
                val height2 = height.toFloat()
                val sViewWidth: Float = binding.photoView.measuredWidth.toFloat()
                val width2 = width.toFloat()
                // The smaller ratio wins so both sides fit: a 2000x1000 photo in a 1000x1000 view
                // gives min(1.0, 0.5) = 0.5, so the photo is drawn at 1000x500.
                val scaleFactor = min(sViewHeight / height2, sViewWidth / width2)
                // May be null, and is passed on as it is.
                val mask = viewModel.maskBitmap.value
                binding.blurView.setMaskImage(mask)
                // toInt truncates, so a fractional size rounds down.
                val scaledWidth = (width2 * scaleFactor).toInt()
                val scaledHeight = (height2 * scaleFactor).toInt()
                binding.blurView.setBitmap2(
                    binding.photoView,
                    it,
                    scaledWidth,
                    scaledHeight
                )
                viewModel.reapplyBlur(requireContext(), isFullApply = true)
            }
        }

    }
}

/** The binding, for the show-original touch. */
fun BlurFragment.requireBinding(): BlurEditBinding = binding

/** The blur view, which shows the original photo while held. */
val BlurEditBaseBinding.imagePreview: com.draranor.feature_effect.presentation.views.blur.BlurView
    get() = blurView
