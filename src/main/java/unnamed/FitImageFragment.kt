package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.fragment.app.createViewModelLazy
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.launch
import java.util.LinkedHashSet
import kotlin.math.min

/**
 * The fit screen: the photo is placed on a canvas of a chosen ratio (FitImageView over the
 * rendered background in imageView), and the rest of the canvas is filled with a blurred copy, a
 * colour, a gradient, the user's own image or a background pack, optionally under a frame. Done
 * (ClickDispatcher3 4) composes the result and hands it to toolHost with its FitProcessing.
 *
 * Backgrounds by type (BlurImageViewModel.backgroundType, FitProcessing's bgType): 1 the photo
 * blurred, 2 a picked image blurred (the blur panel), 3 a colour (filterId), 4 a pack image
 * (filterKey, under the files root), 5 a picked image (filterName), 6 a gradient (filterState).
 */
class FitImageFragment : BaseBindingFragment3<FitImageFragmentBinding, BlurImageViewModel>() {

    private val viewModelLazy = createViewModelLazy(BlurImageViewModel::class, { viewModelStore })

    /**
     * The screen's state; the tool hubs read it under this name (getViewModel() for Java).
     */
    val viewModel: BlurImageViewModel
        @JvmName("fitViewModel") get() = viewModelLazy.value

    /**
     * The photo to fit; ScreenNavigator.openFitImage sets it before the screen is shown.
     */
    var sourceBitmap: Bitmap? = null

    /**
     * The editor: gets the result (onBitmapReady), the items tried and kept (onLayoutsComputed),
     * or onReset when the screen closes without one.
     */
    @JvmField
    var toolHost: ImageProcessingCallback? = null

    /**
     * The processing of the last done, recorded with the result (the editor replays it on save).
     */
    @JvmField
    var processingInfo: ImageProcessor? = null

    /**
     * What the tool panels (background, colours, ratio, position, border, blur) report to.
     */
    @JvmField
    val listener = BorderListener()

    /**
     * The border width, kept while the border panel is closed (BorderFragment's starting value).
     */
    @JvmField
    var brushSize = 10f

    /**
     * The photo's size on the canvas, 0..10 of FitPositionFragment's slider; 10 fits it whole.
     */
    var zoomLevel = 10f

    /**
     * The unlock that a watched ad runs (a locked pack or frame), and the thumbnail the watch-ad
     * dialog shows for it.
     */
    @JvmField
    var pendingAction: Runnable? = null
    @JvmField
    var selectedFitName = ""

    /**
     * True while the photo picker was opened for the blur panel's own image
     * (customBlurBgListener gets the pick) rather than for a custom background.
     */
    var awaitingAd = false
    lateinit var customBlurBgListener: OnFitSelectedListener

    // Pack and frame ids tried on this screen (colorIds, patternIds) and the ones in the result
    // (gradientIds, historyIds), reported to the editor's history on done.
    @JvmField
    val colorIds = LinkedHashSet<Int>()
    @JvmField
    val patternIds = LinkedHashSet<Int>()
    @JvmField
    val gradientIds = LinkedHashSet<Int>()
    @JvmField
    val historyIds = LinkedHashSet<Int>()

    override fun getLayoutId(): Int = R.layout.fit_image_fragment

    override fun getViewModel(): BlurImageViewModel = viewModel

    /**
     * Shows a tool panel in the container, added on the back stack under tag (the tool hubs'
     * form).
     */
    fun showFragment(fragment: androidx.fragment.app.Fragment, fragmentLayoutId: Int, addToBackstack: Boolean, tag: String) =
        showFragment(fragment, fragmentLayoutId, addToBackstack, false, tag)

    override fun setupViews() {
        val photo = sourceBitmap ?: return
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback9(this))
        if (viewModel.gpuImage == null) viewModel.gpuImage = GPUImage(requireContext())
        viewModel.inputBitmap.value = photo
        // The blur works on a small copy; the result is shown at the canvas size anyway.
        viewModel.cachedBitmap = BitmapUtils.scaleBitmap(photo, 500, false, true)
        binding.fitImageView.setListener(listener)

        // The rendered background, the busy state and the finished result.
        viewModel.outputBitmap.observe(viewLifecycleOwner, EditorCallback2(4, this))
        viewModel.isSaving.observe(viewLifecycleOwner, ResultDispatcher(6, this))

        binding.topPanel.setOnClickListener { openRatio() }
        binding.bgOption.setOnClickListener(ClickDispatcher(5, this))
        binding.bottomPanel.setOnClickListener(ClickDispatcher2(4, this))
        binding.toolsPanel.setOnClickListener(ActionClickListener(4, this))
        binding.doneContainer.setOnClickListener(ClickDispatcher3(4, this))
        binding.backButton.setOnClickListener { closeEditor() }
        binding.closeButton.setOnClickListener(FragmentClickHandler(5, this))
        binding.headerPanel.setOnClickListener(ClickHandler6(3, this))

        // The canvas needs the frame's size: the default background (the photo blurred) is
        // rendered once it is laid out.
        binding.middleFrame.post {
            if (isBindingReady) {
                layoutCanvas()
                applyBackground(viewModel.cachedBitmap, true, 1)
            }
        }
        refreshControls()
    }

    /**
     * Fits a canvas of the view model's target size into the middle frame (where imageView shows
     * the background at the same place) and the photo into the canvas at zoomLevel.
     */
    fun layoutCanvas() {
        val photo = viewModel.inputBitmap.value ?: return
        val frame = binding.middleFrame
        if (frame.width == 0 || frame.height == 0) return
        viewModel.updateSize(photo)
        val target = min(
            frame.width.toFloat() / viewModel.targetWidth,
            frame.height.toFloat() / viewModel.targetHeight
        )
        val width = viewModel.targetWidth * target
        val height = viewModel.targetHeight * target
        val left = (frame.width - width) / 2f
        val top = (frame.height - height) / 2f
        binding.fitImageView.run {
            parentRect.set(left, top, left + width, top + height)
            sourceBitmap = photo
            val zoom = zoomLevel / 10f
            layoutBorder(
                photo,
                viewModel.currentWidth.toFloat() / viewModel.targetWidth * zoom,
                viewModel.currentHeight.toFloat() / viewModel.targetHeight * zoom
            )
            updateBorderRect()
            // A frame keeps fitting the canvas.
            if (hasBorderImage && borderBitmap != null) layoutImages()
            invalidate()
        }
    }

    /**
     * Renders the background for the canvas from input (see the types above); blurred first when
     * useBlur is set.
     */
    private fun applyBackground(input: Bitmap?, useBlur: Boolean, bgType: Int, keepSource: Boolean = false) {
        if (input == null) return
        viewModel.applyFilter(requireContext(), input, useBlur, bgType, keepSource)
    }

    /**
     * A plain colour background; transparent leaves the canvas clear in the result.
     */
    private fun applyColor(color: Int) {
        viewModel.filterId = color
        val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        applyBackground(bitmap, false, 3, color == Color.TRANSPARENT)
    }

    /**
     * The ratio panel (FitRatioFragment), whose choice comes back as onSliderChanged.
     */
    fun openRatio() {
        viewModel.selectedToolId.value = binding.topPanel.id
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_RATIO)
        val ratioFragment = FitRatioFragment()
        ratioFragment.ratioListener = listener
        showFragment(ratioFragment, R.id.toolsContainer, true, false, "FitRatioFragment")
    }

    /**
     * Shows or hides the pro banner: a locked pack or frame is in use (viewModel.isLoading) until
     * an ad or a purchase unlocks it.
     */
    fun refreshControls() {
        val locked = viewModel.isLoading.value == true
        binding.headerPanel.visibility = if (locked) android.view.View.VISIBLE else android.view.View.GONE
        binding.fitImageView.invalidate()
    }

    /**
     * Leaves the screen without a result.
     */
    fun closeEditor() {
        toolHost?.onReset()
        removeFragmentByTag(null, "FitImageFragment")
    }

    /**
     * Opens the app's photo picker; the pick comes back to FilePickFunction.
     */
    private fun openPicker() {
        val picker = BaseFragment()
        picker.dataSource = GalleryDataSource(FilePickFunction(this), ClosePickerAction3(this), false)
        picker.isPickerMode = true
        MainActivity.loadFragment(requireActivity() as MainActivity, picker, tag = PICKER_TAG)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
    }

    /**
     * Closes the photo picker.
     */
    fun onClosePicker() {
        val activity = activity as? MainActivity ?: return
        MainActivity.removeFragmentByTag(activity, PICKER_TAG)
    }

    /**
     * Takes the frame at path (a downloaded frame image) as the border; locked frames ask for an
     * unlock first (BorderImageCallback).
     */
    private fun applyFrame(path: String, id: Int, thumbnail: String, isPro: Boolean) {
        patternIds.add(id)
        viewModel.cachedHeight = id
        ShapeMath.createScope().launch {
            ioThenMain({ BitmapFactory.decodeFile(path) }, BorderImageCallback(this@FitImageFragment, isPro, path, thumbnail))
        }
    }

    /**
     * A picked image as the result of the blur panel's own-image or the custom background.
     */
    interface OnFitSelectedListener {
        fun onSelected(filePath: String?)
    }

    /**
     * The tools' listener (EditorListener): the background list, colours and gradients, the
     * ratio, position and border panels and the blur panel all report here.
     */
    inner class BorderListener : EditorListener {

        /**
         * The blur panel's "photo" choice: back to the photo blurred.
         */
        override fun onDone() {
            applyBackground(viewModel.cachedBitmap, true, 1)
        }

        /**
         * The blur entry tapped while active: opens the blur panel.
         */
        override fun onCancel() {
            val blurFragment = BlurFitFragment()
            blurFragment.toolAdapter = this
            blurFragment.originalBitmap = viewModel.cachedBitmap
            showFragment(blurFragment, R.id.toolsContainer, true, false, "BlurFitFragment")
        }

        /**
         * A frame of the border panel: path of its image, its id, thumbnail and pro flag.
         */
        override fun onFileSelected(path: String, auth: Int, secret: String, nonce: Boolean) {
            applyFrame(path, auth, secret, nonce)
        }

        override fun onColorSelected(light: Int) {
            applyColor(light)
        }

        /**
         * The blur entry: the photo blurred.
         */
        override fun onPageChanged(threshold: Int) {
            applyBackground(viewModel.cachedBitmap, true, 1)
        }

        /**
         * The border colour (a colour of the border panel or one picked from the photo).
         */
        override fun onRemoved(index: Int) {
            binding.fitImageView.borderPaint.color = index
            binding.fitImageView.colorFilled = false
            binding.fitImageView.invalidate()
        }

        /**
         * A background colour: white, black, transparent or one picked from the photo.
         */
        override fun onSizeChanged(lines: Int, depth: Int) {
            applyColor(depth)
        }

        /**
         * The colour (false) or gradient (true) entry: opens FitColorFragment with that list.
         */
        override fun setItemChecked(extras: Int, networks: Boolean) {
            val colorFragment = FitColorFragment()
            colorFragment.isPrimary = networks
            colorFragment.listener = this
            showFragment(colorFragment, R.id.toolsContainer, true, false, "FitColorFragment")
        }

        /**
         * A locked pack: the watch-ad dialog, which runs flags (its loading) when the ad is
         * watched.
         */
        override fun onFilterApplied(flags: FitSelection, checked: String) {
            pendingAction = flags
            selectedFitName = checked
            BillingHolder.billing?.post(flags, checked, false)
        }

        /**
         * The position panel: the photo's size on the canvas.
         */
        override fun onRangeChanged(cornerX: Int, cornerY: Int) {
            zoomLevel = cornerX * 10f / cornerY
            layoutCanvas()
        }

        /**
         * The border panel's "no border": the frame is removed.
         */
        override fun onUndo() {
            binding.fitImageView.hasBorderImage = false
            viewModel.label = ""
            viewModel.isLoading.value = false
            refreshControls()
            layoutCanvas()
        }

        /**
         * The blur panel's strength, 0..9 (BlurFitFragment's seek bar): a higher value blurs more.
         */
        override fun onIndexChanged(interpolation: Int) {
            viewModel.blurDownsample = 1 shl min(interpolation, 9) / 2
            viewModel.secondaryDownsample = viewModel.blurDownsample * 8
            if (interpolation == 0) {
                viewModel.blurDownsample = 0
                viewModel.secondaryDownsample = 0
            }
            val source = viewModel.sourceBitmap.value ?: return
            if (viewModel.useBlur.value == true) applyBackground(source, true, viewModel.backgroundType)
        }

        /**
         * The ratio panel: the canvas takes width / height value; 0 keeps the photo's own shape.
         */
        override fun onSliderChanged(tags: Int, value: Float) {
            val photo = viewModel.inputBitmap.value ?: return
            viewModel.scaleFactor = if (value > 0f) value else photo.width.toFloat() / photo.height
            layoutCanvas()
            applyBackground(viewModel.sourceBitmap.value, viewModel.useBlur.value == true, viewModel.backgroundType, viewModel.keepSource)
        }

        /**
         * The border panel's colour picker: the next touch on the photo picks the border colour.
         */
        override fun onRedo() {
            binding.fitImageView.pickColorMode = true
            binding.fitImageView.colorFilled = true
        }

        /**
         * The blur panel's own image: the picker, whose pick goes to listener.
         */
        override fun onActionClicked(listener: BlurFitFragment.ImagePickListener) {
            customBlurBgListener = listener
            awaitingAd = true
            openPicker()
        }

        /**
         * The colour picker entry: the next touch on the photo picks the background colour.
         */
        override fun onPositionChanged(meta: Int) {
            binding.fitImageView.pickColorMode = true
            binding.fitImageView.colorFilled = false
        }

        /**
         * An image of a background pack (FitPackageImageFragment): path is under the files root,
         * done the pack's id.
         */
        override fun onBitmapSaved(bitmap: Bitmap, path: String, done: Int) {
            viewModel.filterKey = path
            viewModel.cachedWidth = done
            colorIds.add(done)
            applyBackground(bitmap, false, 4)
        }

        /**
         * A gradient of FitColorFragment: its colours and stops, top to bottom.
         */
        override fun onListsLoaded(actives: List<Int>, token: List<Float>, first: Int) {
            val gradient = GradientModel(first, actives, null, token)
            viewModel.filterState = gradient
            val bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.shader = LinearGradient(
                0f, 0f, 0f, bitmap.height.toFloat(),
                actives.toIntArray(), token.toFloatArray(), Shader.TileMode.CLAMP
            )
            Canvas(bitmap).drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
            applyBackground(bitmap, false, 6)
        }

        /**
         * Any background entry but the picker ends a colour pick in progress.
         */
        override fun onReset() {
            binding.fitImageView.pickColorMode = false
        }

        /**
         * A downloaded pack: its page of images (FitPackageImageFragment).
         */
        override fun onTemplateChosen(sortKey: Int, vals: String, newName: String, tabId: Int, entries: List<FitPackageItem>) {
            val packFragment = FitPackageImageFragment()
            packFragment.title = vals
            packFragment.subtitle = newName
            packFragment.items = entries.toMutableList()
            packFragment.selectedPosition = tabId
            packFragment.adapter = this
            showFragment(packFragment, R.id.toolsContainer, true, false, "FitPkgFragment")
        }

        /**
         * The border width from the border panel (0 turns the border off).
         */
        override fun onTabSelected(newIndex: Int) {
            brushSize = newIndex.toFloat()
            binding.fitImageView.setBorderStrokeWidth(newIndex)
        }

        /**
         * The blur panel's own image, blurred, as the background.
         */
        override fun onMaskSaved(bitmap: Bitmap, path: String) {
            viewModel.filterName = path
            applyBackground(bitmap, true, 2)
        }

        /**
         * The custom image entry: the photo picker, whose pick becomes the background.
         */
        override fun onCustomSelected(id: Int) {
            awaitingAd = false
            openPicker()
        }
    }

    companion object {
        const val PICKER_TAG = "IMAGE_PICKER_TAG"
    }
}

/** The fit screen's binding under the name the tool hubs use. */
typealias FitImageBinding = FitImageFragmentBinding
