package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransformImageFragment :
    BaseBindingFragment3<TransformImageFragmentBinding, ImageStateViewModel>() {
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
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onDestroyView() {
        // Clears the shared processing flag before the view goes away.
        sharedViewModel.isProcessing.value = false

        val binding = binding!!
        binding.transformView.bitmap?.let {
            // release bitmap
            it.recycle()
        }
        // A bitmap equal to resultBitmap is not recycled, because resultBitmap starts as the
        // shared preview bitmap.
        val viewModel = getViewModel()
        if (viewModel.previewBitmap.value != viewModel.resultBitmap.value) {
            viewModel.previewBitmap.value?.recycle()
        }
        if (viewModel.maskBitmap.value != viewModel.resultBitmap.value) {
            viewModel.maskBitmap.value?.recycle()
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


        val binding = binding!!
        binding.doneButton.setOnClickListener(FragmentClickListener(this, 4))
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback3(this)
        )
        requireActivity()

        // Activity-scoped, so other fragments of the same activity see the same instance.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // Starts from the shared preview; the recycle guards in onDestroyView rely on this.
        getViewModel().resultBitmap.value = sharedViewModel.previewBitmap.value
        // The slider stand-in reads no XML range: -30 to 30 (perspective and degrees).
        binding.slider.setRange(-30f, 30f)
        binding.slider.setProgress(0.0f)
        // progress holds the selected tab's view id, posted asynchronously.
        getViewModel().progress.postValue(binding.tabOne.id)


        binding.slider.setOnRangeChangedListener(TransformSliderListener(this))
        binding.tabOne.setOnClickListener(ClickHandler3(2, this))
        binding.tabTwo.setOnClickListener(ViewClickHandler(this, 2))
        binding.tabThree.setOnClickListener { onTabItemClick3(this) }
        binding.tabFour.setOnClickListener { onTabItem4Click(this) }
        binding.tabFive.setOnClickListener { onTabItem5Click(this) }

        // The photo, shown at its own ratio.
        sharedViewModel.previewBitmap.observe(viewLifecycleOwner, ViewCallbackDispatcher(3, this))

        // The transformed photo of done goes to the editor, and the screen closes.
        getViewModel().originalBitmap.observe(viewLifecycleOwner, DispatchingCallback(3, this))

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
     * The slider's mode: 1 perspective X, 2 perspective Y, 3 rotate. Starts at DEFAULT_STATE + 1,
     * which is 1.
     */
    var mode = DEFAULT_STATE + 1
}

/** Rotate: the slider turns the photo; it shows the angle kept for this mode. */
private fun onTabItemClick3(fragment: TransformImageFragment) {
    fragment.mode = 3
    val binding = fragment.binding!!
    fragment.getViewModel().progress.value = binding.tabThree.id
    binding.slider.setProgress(fragment.angle)
    AnalyticsEventLogger.addEvent(AnalyticsEvent.PERSPECTIVE_ROTATE)
}

/** Flip left-right. */
private fun onTabItem4Click(fragment: TransformImageFragment) {
    AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_HFLIP)
    flipPhoto(fragment, 1)
}

/** Flip top-bottom. */
private fun onTabItem5Click(fragment: TransformImageFragment) {
    AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_VFLIP)
    flipPhoto(fragment, 0)
}

/**
 * A flip is an edit of its own: the flipped photo goes to the editor (a history step) and becomes
 * this screen's photo, which the perspective and rotation of done then apply to.
 */
private fun flipPhoto(fragment: TransformImageFragment, axis: Int) {
    val viewModel = fragment.getViewModel()
    val source = viewModel.resultBitmap.value ?: return
    val flip = FlipBitmapTransform(axis)
    val context = fragment.requireContext().applicationContext
    fragment.lifecycleScope.launch {
        val flipped = withContext(Dispatchers.Default) { flip.process(context, source) } ?: return@launch
        viewModel.resultBitmap.value = flipped
        fragment.sharedViewModel.recordProcessing(flip)
        fragment.sharedViewModel.setCurrentBitmap(flipped)
    }
}
