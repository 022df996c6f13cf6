/*
 * Hosts a screen where one added bitmap sits in an AddImageView, with a child tools panel whose
 * callbacks drive flips, crop, filter, erase, undo and redo, opacity, brush size and blend mode.
 * setupViews posts addedBitmap as the view model's sourceBitmap, and observeResultBitmap hands
 * each value to the view together with the two listener objects. Crop and filter open child
 * screens whose listeners run the chosen ImageProcessor through intelligentProcess, update the
 * view, post resultBitmap and append the step to editHistory. The shared isLoadingBitmap flag
 * stops a new crop, filter, flip or picker from starting while it is set. Back, the add button, a
 * touch-down on the view or the remove button close the screen and notify closeListener.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import com.draranor.feature_double_exposure.views.AddImageView

class AddImageFragment : BaseBindingFragment3<FragmentAddImageBinding, ImageFlipViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_add_image

    companion object {
        const val INITIAL_VALUE = 0
    }

    //This flag is used to check if all the setup is to be performed in onAttach or setupViews method
    private var needsSetup = true

    var processingInfo: BlendTask? = null
    /**
     * Each flip is appended when tapped; a crop or filter step is appended only after its work
     * finishes while the binding is still ready.
     */
    private val editHistory = arrayListOf<ImageProcessor>()
    /**
     * Gets onReset whenever this screen closes itself; when it is null, nobody is told.
     */
    var closeListener: AddImageListener? = null
    @get:JvmName("getViewModelValue")
    private val viewModel: ImageFlipViewModel by viewModels()

    override fun getViewModel(): ImageFlipViewModel = viewModel

    // The views are read only while the view exists (the base keeps its binding nullable).
    private val FragmentAddImageBinding?.addButton get() = this!!.addButton
    private val FragmentAddImageBinding?.toolsContainer get() = this!!.toolsContainer
    private val FragmentAddImageBinding?.addImageView get() = this!!.addImageView
    /**
     * These listeners are created once, so the same instances are reattached each time
     * sourceBitmap emits.
     */
    private val viewListener = AddImageViewListener()
    private val toolsStateListener =
        AddImageToolsStateListener()
    private val toolsClickListener =
        AddImageToolsClickListener()

    /**
     * Must be set before setupViews runs, because it is posted as sourceBitmap there; a null value
     * is posted as it is.
     */
    var addedBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun setupViews() {
        // When setupViews runs before attachment, clearing needsSetup makes onAttach call this
        // method again once the fragment is attached.
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true
        ScreenTracker.getInstance().setCurrentScreen("AddImageFragment")
        viewModel.apply {
            // postValue delivers later on the main thread, and LiveData gives its latest value to
            // new observers, so the observer registered further down still receives this bitmap.
            sourceBitmap.postValue(addedBitmap)
            // While this flag is true, every tool that checks it returns without starting work.
            isLoadingBitmap.value = true
        }
        binding.addButton.setOnClickListener {
            onBackPressedHelper()
        }
        // The callback is bound to this fragment's lifecycle, so it stops catching back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedHelper()
                }
            })

        val toolsFragment = AddImageToolsFragment().apply {
            fragmentTag = "AddImageFragment"
            callback = toolsClickListener
            // The one added photo.
            layoutPosition = 0
        }
        // AddImageToolsStateListener finds the panel again by this tag.
        showFragment(
            toolsFragment,
            R.id.addImageToolsContainer,
            false,
            false,
            "AddImageToolsFragment"
        )
        // The view's toolbar height follows the panel on every relayout, so it stays correct after
        // the panel resizes.
        binding.toolsContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.addImageView.setToolBarContainerHeight(binding.toolsContainer.height)
        }
        observeResultBitmap()
        // Done blends the photos (DispatchClickListener 3); the result closes the screen (MultiCallback 6).
        binding!!.doneButton.setOnClickListener(DispatchClickListener(3, this))
        viewModel.isSaved.observe(viewLifecycleOwner, MultiCallback(6, this))
        // The second photo comes from the photo picker.
        viewModel.pickerVisible.value = true
        // The picker's result goes to AddImageResultCallback and its cancel goes to
        // AddImageCancelCallback; addImage later replaces both.
        EditorCallbackRegistry.handler?.setCallbacks(
            AddImageResultCallback(this),
            AddImageCancelCallback(this)
        )
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_ADD_IMAGE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This only runs after an early setupViews cleared the flag, and that second call sets the
        // flag back to true.
        if (!needsSetup)
            setupViews()
    }

    private fun observeResultBitmap() {
        // Every new sourceBitmap replaces the view's bitmap and sets its listeners again.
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

    private inner class AddImageViewListener : AddImageView.Callback {

        /**
         * Unlike onBackPressedHelper, this tells closeListener first and removes the fragment
         * second; removeSticker also uses this path.
         */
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
         * The processor works on the view's current workingBitmap, not on the bitmap passed in;
         * the passed bitmap becomes the working and result bitmap only after the shader is
         * applied.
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
                        if (fragment.isBindingReady) {
                            binding.addImageView.apply {
                                applyShader(it)
                                setWorkingBitmap(bitmap)
                            }
                            viewModel.apply {
                                // The crop and filter screens start from resultBitmap, so each
                                // finished step feeds the next one.
                                resultBitmap.postValue(bitmap)
                                isLoadingBitmap.value = false
                            }
                            // Any filter step is recorded as it is.
                            editHistory.add(processingInfo)
                        }
                    }
                )
            }
        }

        override fun release() {

            // Clearing the flag lets the tools accept taps again.
            fragment.viewModel.isLoadingBitmap.value = false
        }

    }


    private inner class AddImageToolsClickListener : EditControls {

        /**
         * This slot is the horizontal flip: the view model flips with 1, the view with true, and
         * the history records FlipBitmapTransform(1).
         */
        override fun reset() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_HFLIP)
            // Raising the flag before the work starts makes a second tap return early until
            // something clears it.
            viewModel.isLoadingBitmap.value = true
            viewModel.flipImage(1)
            binding.addImageView.flip(true)
            editHistory.add(FlipBitmapTransform(1))
        }

        override fun play() {
            // Do nothing
        }

        /**
         * This is the vertical counterpart of reset, using 0 for the view model and history and
         * false for the view.
         */
        override fun stop() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_VFLIP)
            viewModel.isLoadingBitmap.value = true
            viewModel.flipImage(0)
            binding.addImageView.flip(false)
            editHistory.add(FlipBitmapTransform(0))
        }

        /**
         * This slot opens the crop screen on the current resultBitmap, and CropProcessListener
         * applies its result.
         */
        override fun previous() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_CROP)
            viewModel.isLoadingBitmap.value = true
            val cropFragment = CropFragment().apply {
                workingBitmap = this@AddImageFragment.viewModel.resultBitmap.value
                cropController = CropProcessListener(this@AddImageFragment)
            }
            showFragment(
                cropFragment,
                R.id.fragmentContainer,
                true,
                false,
                "CropFragment"
            )
        }

        /**
         * This slot steps the view's history back and then redraws.
         */
        override fun next() {
            try {
                binding.addImageView.apply {
                    mHistory.undo()
                    undo()
                    invalidate()
                }
            } catch (ex: Exception) {

            }
        }

        /**
         * pause turns erase mode off and clear turns it on; onToolClicked and showPadding route
         * through these two.
         */
        override fun pause() {
            binding.addImageView.setEraseMode(false)
        }

        override fun clear() {
            binding.addImageView.setEraseMode(true)
        }

        /**
         * This slot steps the view's history forward and then redraws.
         */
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

        /**
         * This slot opens the filter screen on the current resultBitmap; showFilter reuses it.
         */
        override fun release() {
            if (viewModel.isLoadingBitmap.value!!) return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_FILTER)
            viewModel.isLoadingBitmap.value = true
            val gpuFilterFragment = GpuFilterFragment().apply {
                sourceBitmap = this@AddImageFragment.viewModel.resultBitmap.value
                progressController = FilterProcessListener(this@AddImageFragment)
                useAltLayout = false
            }
            showFragment(
                gpuFilterFragment,
                R.id.fragmentContainer,
                true,
                false,
                "GpuFilterScreen"
            )
        }

        /**
         * Both values go to the view's drawing mode, but only the horizontal one is copied into
         * isRotating.
         */
        override fun setFlags(horizontal: Boolean, vertical: Boolean) {
            binding.addImageView.setDrawing(horizontal, vertical)
            viewModel.isRotating.postValue(horizontal)
        }

        /**
         * The speed slider's value is used as the brush size.
         */
        override fun setSpeed(speed: Float) {
            binding.addImageView.setBrushSize(speed)
        }

        /**
         * The seek value is used as the opacity.
         */
        override fun seekTo(value: Int) {
            binding.addImageView.setOpacity(value)
        }

        /** The erase button: strokes rub the added photo out. */
        override fun onToolClicked() {
            clear()
        }

        /** The opacity slider opened: strokes move the photo again. */
        override fun showPadding(show: Boolean) {
            if (show) pause()
        }

        /**
         * Another photo from the picker takes the added photo's place; leaving the picker keeps
         * the photo there is.
         */
        override fun addImage(keepAspect: Boolean, scaleType: ImageView.ScaleType) {
            if (viewModel.isLoadingBitmap.value!!) return
            // keepAspect is true only if it is requested and the scale type is not FIT_XY; for
            // example (true, CENTER_CROP) gives true and (true, FIT_XY) gives false.
            binding.addImageView.keepAspect = keepAspect && scaleType != ImageView.ScaleType.FIT_XY
            viewModel.pickerVisible.value = true
            // Cancelling hides the picker and stops the handler, and the photo already shown
            // stays.
            EditorCallbackRegistry.handler?.setCallbacks(AddImageResultCallback(this@AddImageFragment)) {
                viewModel.pickerVisible.value = false
                EditorCallbackRegistry.handler?.stop()
            }
        }

        override fun showBlending(show: Boolean) {
            // When show is true, the selected blend mode is applied; when false, the mode goes
            // back to NORMAL, and the toast names whichever mode is set.
            val mode = if (show) BlendModeValues.selected else BlendMode2.NORMAL
            binding.addImageView.setBlendMode(mode)
            Toast.makeText(requireContext(), BlendModeValues.nameOf(mode), Toast.LENGTH_SHORT).show()
        }

        override fun showFilter() {
            release()
        }

        /** The editor has no collage screen: the panel hides this button here. */
        override fun showCollageFragment() {
            Toast.makeText(requireContext(), R.string.add_image_no_collage, Toast.LENGTH_SHORT).show()
        }

        /** The remove button: the added photo goes and the screen closes, as with its delete handle. */
        override fun removeSticker(position: Int) {
            viewListener.onTouchDown()
        }

        private inner class CropProcessListener(
            private val fragment: AddImageFragment
        ) :
            ImageResultListener {

            /**
             * This follows the same pattern as FilterProcessListener.apply, but the processor's
             * output goes to applyCrop instead of applyShader.
             */
            override fun onBitmapReady(bitmap: Bitmap?, processingInfo: ImageProcessor) {
                bitmap?.let {
                    fragment.viewModel.intelligentProcess(
                        suspendWork = {
                            processingInfo.process(
                                fragment.requireContext(), binding.addImageView.workingBitmap
                            )
                        },
                        afterWork = { it ->
                            // the view may already be gone when the work finishes
                            if (fragment.isBindingReady) {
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
                        }
                    )
                }
            }

            /**
             * A crop that ends without a result only clears the loading flag.
             */
            override fun onReset() {
                fragment.viewModel.isLoadingBitmap.value = false
            }

        }
    }

    private inner class AddImageToolsStateListener : BooleanChangeListener {

        /**
         * The horizontal state goes to this view model and to the panel's isFlipped; if no panel
         * has the tag, only this view model changes.
         */
        override fun onPrimaryChanged(isFlippedHorizontal: Boolean) {
            viewModel.isFlippedHorizontal.postValue(isFlippedHorizontal)
            (childFragmentManager
                .findFragmentByTag("AddImageToolsFragment") as? AddImageToolsFragment)
                ?.getViewModel()?.isFlipped?.postValue(isFlippedHorizontal)
        }

        /**
         * The vertical state goes to this view model and to the panel's isRotated.
         */
        override fun onSecondaryChanged(isFlippedVertical: Boolean) {
            viewModel.isFlippedVertical.postValue(isFlippedVertical)
            (childFragmentManager
                .findFragmentByTag("AddImageToolsFragment") as? AddImageToolsFragment)
                ?.getViewModel()?.isRotated?.postValue(isFlippedVertical)
        }

    }

    /**
     * The fragment is removed before closeListener hears, which is the reverse of onTouchDown.
     */
    private fun onBackPressedHelper() {
        removeFragmentByTag(null, "AddImageFragment")
        closeListener?.onReset()
    }

}
