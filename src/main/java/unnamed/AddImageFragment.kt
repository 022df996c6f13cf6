package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import com.draranor.feature_double_exposure.views.AddImageView

class AddImageFragment : BaseBindingFragment3<FragmentAddImageBinding, ImageFlipViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_add_image

    companion object {
        const val INITIAL_VALUE = 0
    }

    //This flag is used to check if all the setup is to be performed in onAttach or setupViews method
    private var needsSetup = true

    var editListener: BlendTask? = null
    /**
     * Holds the flip, crop and filter steps in the order they were applied.
     */
    private val editHistory = arrayListOf<ImageProcessor>()
    var closeListener: AddImageListener? = null
    override val viewModel: ImageFlipViewModel by viewModels()
    private val viewListener = AddImageViewListener()
    private val toolsStateListener =
        AddImageToolsStateListener()
    private val toolsClickListener =
        AddImageToolsClickListener()

    var addedBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        a3(TransitionFactory(context).create())
    }

    /**
     * When not yet added, this only clears needsSetup and returns; onAttach calls back in.
     */
    override fun setupViews() {
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true
        Get.tracker().log("AddImageFragment")
        viewModel.apply {
            sourceBitmap.postValue(addedBitmap)
            // Set at once, so the tool guards block taps until a bitmap operation clears it.
            isLoadingBitmap.value = true
        }
        binding.addButton.setOnClickListener {
            onBackPressedHelper()
        }
        // Bound to this fragment's lifecycle, so the callback goes away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedHelper()
                }
            })

        val toolsFragment = AddImageToolsFragment().apply {
            parentTag = "AddImageFragment"
            callback = toolsClickListener
        }
        showFragment(
            toolsFragment,
            R.id.addImageToolsContainer,
            false,
            false,
            "AddImageToolsFragment"
        )
        // Runs on every relayout, so the view keeps up with the tools container's current height.
        binding.toolsContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.addImageView.setToolBarContainerHeight(binding.toolsContainer.height)
        }
        observeResultBitmap()
        EditorCallbackRegistry.handler?.setCallbacks(
            AddImageResultCallback(this),
            AddImageCancelCallback(this)
        )
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_ADD_IMAGE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!needsSetup)
            setupViews()
    }

    private fun observeResultBitmap() {
        // Every new source bitmap also sets the view and tools listeners again.
        viewModel.sourceBitmap.observe(viewLifecycleOwner) {
            binding.addImageView.apply {
                setBitmap(it)
                setViewListener(
                    viewListener
                )
                setToolsControlListener(
                    toolsStateListener
                )
            }
        }
    }

    /**
     * A touch on the view closes this screen.
     */
    private inner class AddImageViewListener : AddImageView.Callback {

        override fun onTouchDown() {
            closeListener?.onReset()
            removeFragmentByTag(null, "AddImageFragment")
        }

        override fun onStateChanged() {

        }

    }

    private inner class FilterProcessListener(
        private val fragment: AddImageFragment
    ) : ProcessListener {
        override fun update(tried: LinkedHashSet<Int>, preSaved: LinkedHashSet<Int>) {

        }

        /**
         * A null bitmap is ignored and leaves the loading flag set.
         */
        override fun apply(bitmap: Bitmap, processingInfo: ImageProcessor) {
            bitmap?.let {
                fragment.viewModel.intelligentProcess(
                    suspendWork = {
                        processingInfo.process(
                            fragment.requireContext(), binding.addImageView.workingBitmap
                        )
                    },
                    afterWork = { it ->
                        // the view may already be gone when the work finishes
                        if (fragment.isBindingAvailable()) {
                            binding.addImageView.apply {
                                applyShader(it)
                                setWorkingBitmap(bitmap)
                            }
                            viewModel.apply {
                                resultBitmap.postValue(bitmap)
                                isLoadingBitmap.value = false
                            }
                            // The cast throws for any step that is not a DepthGpuFilterStep.
                            editHistory.add(processingInfo as DepthGpuFilterStep)
                        }
                    }
                )
            }
        }

        override fun release() {

            fragment.viewModel.isLoadingBitmap.value = false
        }

    }


    /**
     * Each action that starts bitmap work returns early while isLoadingBitmap is true. The value
     * must already be set, or the !! read throws.
     */
    private inner class AddImageToolsClickListener : EditControls {

        override fun reset() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_HFLIP)
            viewModel.isLoadingBitmap.value = true
            viewModel.flipImage(1)
            // Flag 1 is logged as a horizontal flip.
            editHistory.add(FlipBitmapTransform(1))
        }

        override fun play() {
            // Do nothing
        }

        override fun stop() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_VFLIP)
            viewModel.isLoadingBitmap.value = true
            viewModel.flipImage(0)
            // Flag 0 is logged as a vertical flip.
            editHistory.add(FlipBitmapTransform(0))
        }

        override fun previous() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_CROP)
            // The flag is cleared by CropProcessListener, either when the crop finishes or on
            // reset.
            viewModel.isLoadingBitmap.value = true
            val cropFragment = CropFragment().apply {
                workingBitmap = this@AddImageFragment.viewModel.resultBitmap.value
                cropController = CropProcessListener(this@AddImageFragment)
            }
            showFragment(
                cropFragment,
                R.id.fragmentContainer,
                false,
                false,
                "CropFragment"
            )
        }

        override fun next() {
            // Any exception from the history step is swallowed, so the tap then does nothing.
            try {
                binding.addImageView.apply {
                    mHistory.undo()
                    undo()
                    invalidate()
                }
            } catch (ex: Exception) {

            }
        }

        override fun pause() {
            binding.addImageView.setEraseMode(false)
        }

        override fun clear() {
            binding.addImageView.setEraseMode(true)
        }

        override fun resume() {
            try {
                binding.addImageView.apply {
                    mHistory.redo()
                    undo()
                    invalidate()
                }
            } catch (ex: Exception) {

            }
        }

        override fun release() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_FILTER)
            // The flag is cleared by FilterProcessListener, either when filtering finishes or on
            // cancel.
            viewModel.isLoadingBitmap.value = true
            val gpuFilterFragment = GpuFilterFragment().apply {
                sourceBitmap = this@AddImageFragment.viewModel.resultBitmap.value
                progressController = FilterProcessListener(this@AddImageFragment)
                useAltLayout = false
            }
            showFragment(
                gpuFilterFragment,
                R.id.fragmentContainer,
                false,
                false,
                "GpuFilterScreen"
            )
        }

        override fun setFlags(horizontal: Boolean, vertical: Boolean) {
            binding.addImageView.setDrawing(horizontal, vertical)
            // The horizontal flag also drives isRotating.
            viewModel.isRotating.postValue(horizontal)
        }

        override fun setSpeed(speed: Float) {
            binding.addImageView.setBrushSize(speed)
        }

        override fun seekTo(value: Int) {
            binding.addImageView.setOpacity(value)
        }

        private inner class CropProcessListener(
            private val fragment: AddImageFragment
        ) :
            ImageResultListener {

            override fun onBitmapReady(bitmap: Bitmap?, processingInfo: ImageProcessor) {
                bitmap?.let {
                    fragment.viewModel.intelligentProcess(
                        suspendWork = {
                            processingInfo.process(
                                fragment.requireContext(), binding.addImageView.workingBitmap
                            )
                        },
                        afterWork = { it ->
                            binding.addImageView.apply {
                                applyCrop(it)
                                setWorkingBitmap(bitmap)
                            }
                            viewModel.apply {
                                resultBitmap.postValue(bitmap)
                                isLoadingBitmap.value = false
                            }
                            editHistory.add(processingInfo)
                        }
                    )
                }
            }

            override fun onReset() {
                fragment.viewModel.isLoadingBitmap.value = false
            }

        }
    }

    /**
     * The tag must match the one used in setupViews. If no tools fragment is found under it, only
     * this fragment's view model is updated.
     */
    private inner class AddImageToolsStateListener : BooleanChangeListener {

        override fun onPrimaryChanged(isFlippedHorizontal: Boolean) {
            viewModel.isFlippedHorizontal.postValue(isFlippedHorizontal)
            (parentFragmentManager
                .findFragmentByTag("AddImageToolsFragment") as? AddImageToolsFragment)
                ?.viewModel?.isProcessing?.postValue(isFlippedHorizontal)
        }

        override fun onSecondaryChanged(isFlippedVertical: Boolean) {
            viewModel.isFlippedVertical.postValue(isFlippedVertical)
            (parentFragmentManager
                .findFragmentByTag("AddImageToolsFragment") as? AddImageToolsFragment)
                ?.viewModel?.isRotating?.postValue(isFlippedVertical)
        }

    }

    /**
     * Removes this fragment before telling closeListener. The touch handler does the same two
     * steps in the opposite order.
     */
    private fun onBackPressedHelper() {
        removeFragmentByTag(null, "AddImageFragment")
        closeListener?.onReset()
    }

}
