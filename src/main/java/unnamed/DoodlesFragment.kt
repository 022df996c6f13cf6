/*
 * Lets the user draw doodles over the shared preview bitmap. setupViews copies the preview from
 * the activity-scoped SharedViewModel into this fragment's SelectionViewModel, wires the shape,
 * color, size, undo and rotate controls to the CustomDoodleView, and observes originalBitmap,
 * resultBitmap and items. ImageTransformListener keeps the doodle view's matrix and container
 * rectangle in step with pans and pinches on imageView. DoodleSettingsListener carries the
 * selected doodle's color and width back to the slider and color list. Leaving goes through
 * showSaveDialog, and then BackListener.reset removes the fragment.
 */
package unnamed

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.PorterDuff
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.CustomDoodleView

class DoodlesFragment :
        BaseBindingFragment3<DoodlesFragmentBinding, SelectionViewModel>() {


    companion object {
        /**
         * Index of the color in items that is selected and applied to the doodle view when the
         * screen opens, so items must hold at least one entry by then.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in setupViews and read in onDestroyView, so onDestroyView relies on setupViews
     * having run.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Size of the original bitmap once fitted into imageView, set in onImageLaidOut and 0 until
     * then.
     */
    var scaledImageHeight: Int = 0
    var scaledImageWidth: Int = 0
    private val selectionViewModel: SelectionViewModel by viewModels()
    /**
     * Kept as fields so the same instances go to the image view, the doodle view and the exit
     * dialog.
     */
    val imageTransformListener = ImageTransformListener()
    val undoRedoListener = ToggleListener()
    val backListener = BackListener()
    val doodlesListener = DoodleSettingsListener()

    /**
     * Serves as the exit dialog's presenter. Only reset acts: it logs the back event and removes
     * this fragment unless the view model reports an error.
     */
    inner class BackListener : DownloadListener3 {
        override fun onFileReady(requestId: Int, outputFormat: String, resultFilePath: String?) {
        }

        override fun onFileFailed(requestId: Int, outputFormat: String, message: String?) {

        }

        override fun reset() {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
            // isError must already hold a value, or the !! throws.
            if(!this@DoodlesFragment.getViewModel().isError.value!!) {
                this@DoodlesFragment.removeFragmentByTag(null, "DoodlesFragment")
            }
        }
    }

    /**
     * Registered with the doodle view through setUndoRedoListener. The first flag goes to
     * isVisible and the second to isEnabled, the two values showSaveDialog checks.
     */
    inner class ToggleListener : BooleanChangeListener {
        override fun onPrimaryChanged(value: Boolean) {
            this@DoodlesFragment.getViewModel().isVisible.postValue(value)
        }

        override fun onSecondaryChanged(value: Boolean) {
            this@DoodlesFragment.getViewModel().isEnabled.postValue(value)
        }
    }

    override fun getLayoutId(): Int = R.layout.doodles_fragment

    override fun getViewModel(): SelectionViewModel = selectionViewModel


    override fun onDestroyView() {
        // Clears the shared processing flag before the view is destroyed.
        sharedViewModel.isProcessing.value = false
        super.onDestroyView()
    }

    /** Turns the five shape buttons white; the caller then marks the chosen one. */
    fun tintIcons() {
        with(binding!!) {
            ContextCompat.getColor(requireContext(), R.color.white).also {
                displayAction.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            ContextCompat.getColor(requireContext(), R.color.white).also {
                lineIcon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            ContextCompat.getColor(requireContext(), R.color.white).also {
                rectangleButton.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            ContextCompat.getColor(requireContext(), R.color.white).also {
                ovalButton.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            ContextCompat.getColor(requireContext(), R.color.white).also {
                colorIcon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
        }
    }


    fun showSaveDialog() {
        // Both flags must be set, since !! throws on null. If either is true the user is asked
        // through the dialog. Otherwise reset runs at once and the fragment closes without a
        // prompt.
        if (getViewModel().isVisible.value!! || getViewModel().isEnabled.value!!) {
            ExitDialogFragment().also {
                it.presenter = backListener
            }.show(requireActivity().supportFragmentManager, "tag")
        } else {
            backListener.reset()
        }
    }

    override fun setupViews() {
        // Returns early when the fragment is not attached, since requireContext and
        // requireActivity below would throw.
        if (!isAdded) return

        ScreenTracker.getInstance().setCurrentScreen("DoodlesFragment")

        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // postValue delivers the bitmap later on the main thread, so the originalBitmap observer
        // registered below still receives it.
        getViewModel().originalBitmap.postValue(sharedViewModel.previewBitmap.value)

        with(binding!!) {
            undo.setOnClickListener(FragmentClickHandler(0, this@DoodlesFragment))
            redo.setOnClickListener(ClickHandler7(0, this@DoodlesFragment))
            // Eraser removes the selected doodle; invert and the two turns act on it too.
            eraser.setOnClickListener { doodleView.undo() }
            invert.setOnClickListener { doodleView.invert() }
            back.setOnClickListener { showSaveDialog() }
            applyAction.setOnClickListener(ClickHandler6(0, this@DoodlesFragment))
            // The free line; the other four shapes have their own listeners below.
            displayAction.setOnClickListener {
                tintIcons()
                AnalyticsEventLogger.addEvent(AnalyticsEvent.DOODLE_FREE_LINE)
                doodleView.setTypeDoodle(CustomDoodleView.DoodleType.CUSTOM)
                displayAction.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.selected_item_color),
                    PorterDuff.Mode.SRC_IN
                )
            }
            lineIcon.setOnClickListener(ClickDispatcher3(0, this@DoodlesFragment))
            rectangleButton.setOnClickListener(ClickDispatcher2(0, this@DoodlesFragment))
            ovalButton.setOnClickListener(ClickDispatcher(0, this@DoodlesFragment))
            colorIcon.setOnClickListener(ActionClickListener(0, this@DoodlesFragment))
            frameRight.setOnClickListener { doodleView.rotate(90f) }
            frameLeft.setOnClickListener { doodleView.rotate(-90f) }
        }

        // The system back button takes the same path as the on-screen back button. The callback is
        // bound to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showSaveDialog()
                }
            }
        )


        with(getViewModel()) {
            originalBitmap.observe(viewLifecycleOwner, EditorCallback2(2, this@DoodlesFragment))
            resultBitmap.observe(viewLifecycleOwner, ResultDispatcher(3, this@DoodlesFragment))
            // Before any click, the color list is filled from items, and the entry at
            // INITIAL_INDEX is selected and its color string set on the doodle view.
            ItemAdapter<ColorModel>(R.layout.color_item_layout).also { adapter ->
                adapter.submitList(this.items.value)
                this.selectItem(this.items.value!![INITIAL_INDEX])

                this@DoodlesFragment.binding.doodleView.setDoodleColor(this.items.value!![INITIAL_INDEX].colorCodeStr!!)

                adapter.listener = ColorItemClickListener(this@DoodlesFragment)
                binding.colorRecycler.adapter = adapter
            }

            // The color is only pushed when it differs from the doodle view's current one.
            // onSettingsChanged rewrites items from the doodle's own color, so that round trip
            // does not set it again.
            items.observe(viewLifecycleOwner) { data ->
                val newColor = data.find { it.active }?.colorCodeStr
                if (newColor != null && newColor != binding.doodleView.getDoodleColor()) {
                    binding.doodleView.setDoodleColor(newColor)
                }
            }

            binding.sizeSeeker.setOnRangeChangedListener(RangeChangedListener(this@DoodlesFragment))
            binding.doodleView.setUndoRedoListener(undoRedoListener)
            binding.doodleView.setDoodlesListener(doodlesListener)
            binding.imageView.setListener(imageTransformListener)
        }


        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_DOODLE_DRAW)
    }

    /**
     * onGestureEnd saves the matrix, container and scale, and onGestureStart restores them. Each
     * gesture therefore begins from the state left by the last finished one.
     */
    inner class ImageTransformListener : ImageBlendListenerBase {
        override fun onPan(distanceX: Float, distanceY: Float) {
            with(binding.doodleView) {
                // The matrix and the container rectangle move by the same distance, so the doodles
                // stay aligned with the image.
                imageMatrix.postTranslate(distanceX, distanceY)
                imageContainer.offset(distanceX, distanceY)
                invalidate()
            }
        }

        override fun onImageLaidOut() {
            val bitmap = getViewModel().originalBitmap.value
            bitmap?.let {
                val height: Int = bitmap.height
                val width: Int = bitmap.width

                // For a 1000×500 bitmap in an 800×800 view, the ratios are 1.6 and 0.8. The
                // smaller one, 0.8, gives 800×400, so the width fills the view and the whole image
                // fits.
                val verticalRatio = binding.imageView.measuredHeight / height.toFloat()
                val horizontalRatio = binding.imageView.measuredWidth / width.toFloat()

                // Use the smaller ratio to ensure scaling to fit for both dimensions
                val ratio = Math.min(verticalRatio, horizontalRatio)
                val matrix = binding.imageView.imageMatrix
                val morphMatrix = Matrix(matrix)

                scaledImageWidth = (width * ratio).toInt()
                scaledImageHeight = (height * ratio).toInt()
                binding.apply {
                    this.doodleView.setImageContainer(this.imageView, scaledImageHeight, scaledImageWidth)
                }
            }

        }

        override fun onGestureStart() {
            with(binding.doodleView) {
                imageMatrix.set(scratchMatrix)
                imageContainer.set(initImageContainer)
                scales = initialScale
            }
        }

        override fun onGestureEnd() {
            with(binding.doodleView) {
                scratchMatrix.set(imageMatrix)
                initImageContainer.set(imageContainer)
                initialScale = scales
            }
        }

        override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
            with(binding.doodleView) {
                // Scaling happens about the gesture's focus point. scales collects the product of
                // the factors, so 1.2 followed by 0.5 gives 0.6.
                imageMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
                RectUtil.scaleRect(imageContainer, scaleFactor)
                scales *= scaleFactor
                invalidate()

            }
        }

    }

    inner class DoodleSettingsListener : DoodleRenderer.Listener {
        override fun onOuterPointsChanged(outerPoints: ArrayList<PointF>) {
            with(binding.doodleView) {
                // Copied so that later changes to the caller's list do not reach the doodle view.
                outerRectPoints = ArrayList(outerPoints)
            }
        }

        /**
         * Moves the slider to the selected doodle's width. Each color item is marked active when
         * its parsed code equals the doodle's color, so a color missing from the list leaves no
         * item active.
         */
        override fun onSettingsChanged(color: Int, width: Float) {
            Log.d("DoodlesFragment", "updateSettings: $width $color")
            binding.sizeSeeker.setProgress(width)
            val items = getViewModel().items
            val list = items.value
            if (list != null) {
                // Mark the item whose color matches the selected doodle as active
                for (colorModel in list) {
                    colorModel.active = Color.parseColor(colorModel.colorCodeStr) == color
                }
                // Setting the same list again notifies the observers, including the items observer
                // in setupViews. A direct value assignment must run on the main thread.
                items.value = list
            }
        }


        override fun onStartPointChanged(p: PointF) {
            // The start and end points of the selected doodle become the positions of the resize
            // and delete handles.
            binding.doodleView.resizeHandle = p
        }

        override fun onEndPointChanged(p: PointF) {
            binding.doodleView.deleteHandle = p
        }

    }
}
