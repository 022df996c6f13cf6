package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R

class TransformImageFragment :
    BaseBindingFragment3<FragmentTransformImageBinding, ImageStateViewModel>() {
    lateinit var sharedViewModel: EditorStateViewModel
    var angle: Float = 0.0f
    var pivotX: Float = 0.0f
    var pivotY: Float = 0.0f

    /**
     * Starts true; setupViews sets it false when called before the fragment is added, so onAttach
     * runs setupViews again.
     */
    private var isAttached = true
    private val viewModelProvider = createViewModelLazy(
        ImageStateViewModel::class,
        { viewModelStore })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loader = AdBannerBuilder(context).build()
        attachAdLoader(loader)
    }

    override fun onDestroyView() {
        // Clears the shared processing flag before the view goes away.
        sharedViewModel.isProcessing.value = false

        val binding = binding as FragmentTransformImageBinding
        binding.previewImage.bitmap?.let {
            // release bitmap
            it.recycle()
        }
        // A bitmap equal to resultBitmap is not recycled, because resultBitmap starts as the
        // shared preview bitmap.
        val viewModel = getViewModel()
        if (viewModel.transformedBitmap.value != viewModel.resultBitmap.value) {
            viewModel.transformedBitmap.value?.recycle()
        }
        if (viewModel.tempBitmap.value != viewModel.resultBitmap.value) {
            viewModel.tempBitmap.value?.recycle()
        }
        super.onDestroyView()
    }

    fun onBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        sharedViewModel.isProcessing.value = false
        // Removes this screen by its tag, "TransformImageFragment".
        removeFragmentByTag(null, "TransformImageFragment")
    }

    override fun getLayoutId(): Int {
        return R.layout.transform_image_fragment
    }

    override fun setupViews() {
        if (!isAdded) {
            isAttached = false
            return
        }

        isAttached = true
        ScreenTracker.getInstance().setCurrentScreen("TransformImageFragment")


        val binding = binding as FragmentTransformImageBinding
        binding.doneButton.setOnClickListener { onTransActionDone(this) }
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback3(this)
        )
        requireActivity()

        // Activity-scoped, so other fragments of the same activity see the same instance.
        sharedViewModel = ViewModelProvider(requireActivity())[EditorStateViewModel::class.java]
        // Starts from the shared preview; the recycle guards in onDestroyView rely on this.
        getViewModel().resultBitmap.value = sharedViewModel.previewBitmap.value
        binding.slider.progress = 0.0f
        // progress holds the selected tab's view id, posted asynchronously.
        getViewModel().progress.postValue(binding.tabOne.id)


        binding.slider.setOnRangeChangedListener(TransformSliderListener(this))
        binding.tabOne.setOnClickListener { onTabItem1Click(this) }
        binding.tabTwo.setOnClickListener { onTabItem2Click(this) }
        binding.tabThree.setOnClickListener { onTabItemClick3(this) }
        binding.tabFour.setOnClickListener { onTabItem4Click(this) }
        binding.tabFive.setOnClickListener { onTabItem5Click(this) }

        sharedViewModel.previewBitmap.observe(viewLifecycleOwner) {
            onPreviewChanged(it, this)
        }

        getViewModel().originalBitmap.observe(viewLifecycleOwner) {
            onOriginalCacheSaved(it, this)
        }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.TRANSFORM_PERSPECTIVE)
    }

    override fun getViewModel(): ImageStateViewModel {
        return viewModelProvider.value
    }

    /**
     * Completes the setup skipped when setupViews ran before attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // finish UI init if init was called earlier and view was not available
        if (!isAttached) {
            setupViews()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Starts at DEFAULT_STATE + 1, which is 1.
     */
    private var mode = DEFAULT_STATE + 1
}
