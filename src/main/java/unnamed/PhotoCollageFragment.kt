package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.util.LruCache
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.draranor.feature_double_exposure.views.AddImageView
import com.draranor.feature_sticker.view.StickerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draranor.feature_sticker.view.textView.TextStickerView
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * The collage screen: the photos of selectedUris laid out in the chosen layout, with the sticker
 * and text layers on top and the collage tools below. CollageHostFragment hosts it under the tag
 * "PhotoCollageFragment" and saves what drawCollage draws.
 *
 * Tapping a cell selects it and shows the cell options (replace, flip); a long press drags the
 * photo onto another cell to swap them. The Add tool lays a picked photo over the collage
 * (addImageView, with the add-image tools in place of the collage tools); the save blends it in.
 */
class PhotoCollageFragment : BaseBindingFragment3<PhotoCollageBinding, PhotoCollageViewModel>(),
    EditorCallback, EditorActionListener, StickerView.StickerListener,
    TextStickerView.TextStickerListener, ActionListener {

    // Read as fragment.viewModel by the collage's tasks; getViewModel() is the base's accessor.
    @get:JvmName("collageViewModel")
    val viewModel: PhotoCollageViewModel by viewModels()

    var imageCount = 0
    var parentListener: CollageHostFragment? = null

    /** The photos at collage size, index-aligned with selectedUris. */
    var imageBitmaps = ArrayList<Bitmap>()
    /** Collage-size photos keyed by their 1-based position as a string. */
    var imageCache: LruCache<String, Bitmap>? = null
    /** The longer side, in pixels, that photos are scaled down to. */
    var collageMaxSize = 1080

    /** The next picked photo replaces the locked cell instead of being added. */
    var isReplacingImage = false
    var isAddImagePending = false
    /** A layout flagged pro was applied for a free user; saving needs the purchase. */
    var isProLayoutShown = false
    var hasPurchasedPro = false
    val undoActions = ArrayList<ImageProcessor>()
    var picker: BottomSheetDialogFragment? = null

    /**
     * The add-image tool: the added photo's view (its delete handle) and the add-image tools
     * report here.
     */
    val addImageToolsCallback = AddImageTools()

    /** The added photo's erase history: whether a step can be undone and redone. */
    val addImageCallback: BooleanChangeListener = AddImageHistoryListener()

    private var layouts = ArrayList<LayoutDesignModel>()
    private var selectedLayoutId = 0
    private var layoutSelectionListener: SelectionListener? = null
    private var toolsLocked = false

    override fun getLayoutId(): Int = R.layout.photo_collage_fragment

    override fun getViewModel(): PhotoCollageViewModel = viewModel

    override fun setupViews() {
        val views = binding!!
        views.collageView.listener = this
        views.stickerView.listener = this
        views.textView.setListener(this)
        views.replaceButton.setOnClickListener { onOptionSelected(OPTION_REPLACE) }
        views.flipHorizontalButton.setOnClickListener { onOptionSelected(OPTION_FLIP_HORIZONTAL) }
        views.flipVerticalButton.setOnClickListener { onOptionSelected(OPTION_FLIP_VERTICAL) }
        views.closeCellButton.setOnClickListener { onOptionSelected(OPTION_CLOSE) }
        // A flipped or edited cell photo comes back through the view model. A photo picked for
        // the add-image tool passes the same way and is not a cell's.
        viewModel.bitmap.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null && !isAddImagePending) binding?.collageView?.setSourceBitmap(bitmap)
        }
        // A flipped photo is in the cell: the collage's photo list follows (TaskObserver's collage
        // branch: CollageUpdateTask, CollageUpdateCallback).
        viewModel.isBusy.observe(viewLifecycleOwner, TaskObserver(COLLAGE_UPDATE, this))
        imageCache = LruCache(selectedUris.size.coerceAtLeast(1) * 2)
        // The photos are decoded once the collage area has its size.
        views.collageView.post {
            viewLifecycleOwner.lifecycleScope.launch { loadPhotos() }
        }
    }

    /**
     * Decodes selectedUris at collage size off the main thread, then shows them in the first
     * layout for their count and adds the tools panel. Photos that fail to decode are dropped.
     */
    private suspend fun loadPhotos() {
        val context = context ?: return
        val views = binding ?: return
        collageMaxSize = maxOf(views.collageView.clWidth.toInt(), views.collageView.clHeight.toInt(), 1)
        val loaded = withContext(Dispatchers.IO) {
            val list = ArrayList<Bitmap>()
            for (uri in selectedUris) {
                val bitmap = BitmapUtils.loadUriBitmap(context, 1920, uri.toString()) ?: continue
                list.add(BitmapUtils.scaleBitmap(bitmap, collageMaxSize, false, true) ?: bitmap)
            }
            list
        }
        if (!isBindingReady) return
        imageBitmaps = loaded
        imageCount = loaded.size
        loaded.forEachIndexed { index, bitmap -> imageCache?.put((index + 1).toString(), bitmap) }
        withContext(Dispatchers.IO) { BackgroundUtils.saveImageThumbnailsToCache(context, loaded) }
        EventBus.getDefault().post(UpdateThumbnailEvent())
        views.collageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_anim))
        buildLayouts()
        updateCollageToolsFragment()
        views.loadingOverlay.visibility = View.GONE
    }

    /**
     * Builds the layouts for the current number of photos and applies one: the first when reset
     * is true, otherwise the one selected before (or the first if that id is gone).
     */
    fun buildLayouts(reset: Boolean = true) {
        val views = binding ?: return
        val collage = views.collageView
        if (imageBitmaps.isEmpty()) return
        layouts = layoutsFor(imageBitmaps.size)
        if (layouts.isEmpty()) return
        val position = if (reset) 0 else layouts.indexOfFirst { it.remoteId == selectedLayoutId }.coerceAtLeast(0)
        applyLayout(position)
    }

    /**
     * The layouts for count photos from the builder of that count. They are built on a square of
     * the screen's shorter side, which CollageView scales to its own size. Counts without a builder
     * get none, and the collage keeps what it shows.
     */
    private fun layoutsFor(count: Int): ArrayList<LayoutDesignModel> {
        val activity = requireActivity()
        val metrics = resources.displayMetrics
        val width = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val height = width
        return when (count) {
            3 -> CollageLayoutBuilder(activity).apply {
                this.width = width
                this.height = height
                buildLayouts()
            }.layouts
            4 -> CollageLayoutFactory(activity).apply {
                scaleX = width
                scaleY = height
                buildTemplates()
            }.templates
            6 -> CollageLayoutBuilder3(activity).apply {
                scaleX = width
                scaleY = height
                buildTemplates()
            }.templates
            9 -> CollageTemplates(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            2 -> CollageLayoutBuilder2(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            5 -> CollageLayoutBuilder5(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            7 -> CollageLayoutBuilder7(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            8 -> CollageLayoutBuilder8(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            10 -> CollageLayoutBuilder10(activity).apply {
                setSize(width, height)
                buildLayouts()
            }.layouts
            else -> ArrayList()
        }
    }

    /** Shows the layout at position of the current list with the current photos. */
    private fun applyLayout(position: Int) {
        val views = binding ?: return
        val layout = layouts.getOrNull(position) ?: return
        selectedLayoutId = layout.remoteId
        viewModel.lastIndex = position
        viewModel.pendingIds.add(position)
        views.collageView.setCollageSelectedDesign(layout)
        // It leaves its measured size at the ratio's: measured again, the view keeps its area, the
        // size that the next layout and the background are drawn at.
        views.collageView.requestLayout()
        views.collageView.setImagesList(ArrayList(imageBitmaps))
        for (i in 0 until layout.shapeInfo.size.coerceAtMost(imageBitmaps.size)) {
            views.collageView.updateImageTransform(i)
        }
        views.collageView.invalidate()
        layoutSelectionListener?.onSelected(position)
    }

    /**
     * Puts a fresh tools panel into fcCollageOptions, opened on the layouts for the current number
     * of photos.
     */
    fun updateCollageToolsFragment() {
        val tools = CollageToolsFragment()
        tools.selectedLayout = imageBitmaps.size - 1
        tools.listener = this
        childFragmentManager.beginTransaction()
            .replace(R.id.fcCollageOptions, tools, "CollageToolsFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Sets the collage background. BLUR takes a SpacingDecoration (photo index, blur strength),
     * GRADIENT a ColorStopShader, CUSTOM_BG a BitmapHolder; the colour types take an Int colour.
     */
    fun applyBackground(type: BackgroundType, value: Any?, index: Int) {
        val collage = binding?.collageView ?: return
        viewModel.addedIds.add(type.ordinal)
        when (type) {
            BackgroundType.BLUR -> {
                val settings = value as? SpacingDecoration ?: return
                val source = imageBitmaps.getOrNull(settings.spacingH)
                viewLifecycleOwner.lifecycleScope.launch {
                    val blurred = withContext(Dispatchers.Default) {
                        BackgroundUtils.applyBlur(settings.spacingV, context, source)
                    }
                    binding?.collageView?.setBackGroundBlurImage(blurred)
                }
            }
            BackgroundType.GRADIENT -> {
                val stops = value as? ColorStopShader ?: return
                collage.gradientPaint.shader = LinearGradient(
                    0f, 0f, collage.clWidth, collage.clHeight,
                    stops.colors.toIntArray(), stops.positions.toFloatArray(), Shader.TileMode.CLAMP
                )
                collage.setGradientSelected(true)
                collage.invalidate()
            }
            BackgroundType.CUSTOM_BG -> {
                val holder = value as? BitmapHolder ?: return
                collage.setBackGroundBlurImage(holder.bitmap)
            }
            BackgroundType.COLOR_BLACK -> collage.setBackgroundCanvasColor(android.graphics.Color.BLACK)
            BackgroundType.COLOR_WHITE -> collage.setBackgroundCanvasColor(android.graphics.Color.WHITE)
            BackgroundType.CUSTOM_COLOR, BackgroundType.MATERIAL_COLOR -> {
                val color = value as? Int ?: return
                collage.setBackgroundCanvasColor(color)
            }
        }
    }

    /** Keeps the collage area at width / height = ratio and lays the current layout out again. */
    fun setRatioConstraint(ratio: Float) {
        val views = binding ?: return
        val params = views.collageView.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.dimensionRatio = ratio.toString()
            views.collageView.layoutParams = params
        } else if (views.collageContainer.width > 0 && views.collageContainer.height > 0) {
            // In the collage column the view takes the largest size of that ratio in its area.
            val width = views.collageContainer.width
            val height = views.collageContainer.height
            val wide = width > height * ratio
            params.width = if (wide) (height * ratio).toInt() else width
            params.height = if (wide) height else (width / ratio).toInt()
            views.collageView.layoutParams = params
        }
        views.collageView.ratio = ratio
    }

    /**
     * An option for the locked cell: replace its photo, flip it either way, or close the options.
     */
    fun onOptionSelected(option: Int) {
        val views = binding ?: return
        val collage = views.collageView
        when (option) {
            OPTION_REPLACE -> {
                isReplacingImage = true
                parentListener?.showLoading()
            }
            OPTION_FLIP_HORIZONTAL, OPTION_FLIP_VERTICAL -> {
                val bitmap = collage.workingBitmap ?: return
                viewModel.bitmap.value = bitmap
                viewModel.flipImage(if (option == OPTION_FLIP_HORIZONTAL) 1 else 2)
            }
            else -> {
                collage.lockedIdx = -1
                views.cellOptions.visibility = View.GONE
            }
        }
    }

    /**
     * The media picker's pick (FilePickReference): the picker closes and the host takes the photo:
     * it replaces the locked cell, goes over the collage (add-image) or is added, by the flags.
     */
    fun onFilePick(path: String) {
        ClosePickerAction(this).invoke()
        parentListener?.onPathSelected(path)
    }

    /** The Add tool: the next picked photo is laid over the collage. */
    override fun onAddImage() {
        isAddImagePending = true
        parentListener?.openMediaPicker()
    }

    /**
     * Lays the picked photo (viewModel.bitmap, set by the host) over the collage. While the
     * add-image tools are open the view shows the collage as it is now under the photo, so a
     * blend mode shows as it will be saved.
     */
    fun setupAddImageCanvas() {
        val picked = viewModel.bitmap.value ?: return
        val collage = binding.collageView
        if (collage.width <= 0 || collage.height <= 0) return
        val snapshot = Bitmap.createBitmap(collage.width, collage.height, Bitmap.Config.ARGB_8888)
        collage.drawCollage(Canvas(snapshot), true)
        binding.addImageView.apply {
            visibility = View.VISIBLE
            passTouchesOutside = false
            setBitmap(snapshot)
            replaceAddedBitmap(picked)
            setDrawing(true, true)
        }
    }

    /** The add-image tools, with the collage row, take the collage tools' place. */
    fun showAddImageTools() {
        binding.fcCollageOptions.visibility = View.GONE
        binding.cellOptions.visibility = View.GONE
        binding.addImageToolsContainer.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentByTag(ADD_IMAGE_TOOLS_TAG) != null) return
        val tools = AddImageToolsFragment().apply {
            fragmentTag = "PhotoCollageFragment"
            callback = addImageToolsCallback
            layoutPosition = 0
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.addImageToolsContainer, tools, ADD_IMAGE_TOOLS_TAG)
            .commitAllowingStateLoss()
    }

    /** Closes the add-image tools; the collage tools show again. */
    private fun hideAddImageTools() {
        childFragmentManager.findFragmentByTag(ADD_IMAGE_TOOLS_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        binding.addImageToolsContainer.visibility = View.GONE
        binding.fcCollageOptions.visibility = View.VISIBLE
    }

    /**
     * What the add-image tools and the added photo's view do on the collage: flips, crop, filter,
     * erase with undo and redo, opacity, blend mode, another photo, remove; the collage button
     * goes back to the collage tools with the photo kept.
     */
    inner class AddImageTools : AddImageView.Callback, EditControls {
        private val view: AddImageView get() = binding.addImageView

        /** The delete handle: the added photo goes. */
        override fun onTouchDown() {
            removeSticker(0)
        }

        override fun onStateChanged() {
        }

        override fun play() {
        }

        override fun pause() {
            view.setEraseMode(false)
        }

        /** Flips the added photo top to bottom. */
        override fun stop() {
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_VFLIP)
            view.flip(false)
        }

        /** Flips the added photo left to right. */
        override fun reset() {
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_HFLIP)
            view.flip(true)
        }

        /** Undoes an erase step. */
        override fun next() {
            view.mHistory.undo()
            view.undo()
            view.invalidate()
        }

        /** Redoes an erase step. */
        override fun resume() {
            view.mHistory.redo()
            view.undo()
            view.invalidate()
        }

        /** Crops the added photo as it shows; the crop takes its place. */
        override fun previous() {
            val source = view.workingBitmap ?: return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_CROP)
            val cropFragment = CropFragment().apply {
                workingBitmap = source
                cropController = AddedPhotoCropListener()
            }
            showFragment(cropFragment, R.id.mainLayout, true, false, "CropFragment")
        }

        /** Filters the added photo as it shows. */
        override fun release() {
            val source = view.workingBitmap ?: return
            AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_FILTER)
            val filterFragment = GpuFilterFragment().apply {
                sourceBitmap = source
                progressController = AddedPhotoFilterListener()
                useAltLayout = false
            }
            showFragment(filterFragment, R.id.mainLayout, true, false, "GpuFilterScreen")
        }

        override fun setSpeed(speed: Float) {
            view.setBrushSize(speed)
        }

        override fun seekTo(position: Int) {
            view.setOpacity(position)
        }

        override fun clear() {
            view.setEraseMode(true)
        }

        override fun setFlags(shuffle: Boolean, repeat: Boolean) {
            view.setDrawing(shuffle, repeat)
        }

        override fun onToolClicked() {
            clear()
        }

        override fun showPadding(show: Boolean) {
            if (show) pause()
        }

        /** Another photo from the picker takes the added photo's place. */
        override fun addImage(keepAspect: Boolean, scaleType: ImageView.ScaleType) {
            view.keepAspect = keepAspect && scaleType != ImageView.ScaleType.FIT_XY
            onAddImage()
        }

        override fun showBlending(show: Boolean) {
            val mode = if (show) BlendModeValues.selected else BlendMode2.NORMAL
            view.setBlendMode(mode)
            Toast.makeText(requireContext(), BlendModeValues.nameOf(mode), Toast.LENGTH_SHORT).show()
        }

        override fun showFilter() {
            release()
        }

        /**
         * Back to the collage tools: the photo stays where it is, without frame and handles, over
         * the live collage; a touch beside it reaches the collage's cells again.
         */
        override fun showCollageFragment() {
            view.setDrawing(false, false)
            view.passTouchesOutside = true
            view.setBitmap(null)
            hideAddImageTools()
        }

        /** Takes the added photo away and closes the add-image tools. */
        override fun removeSticker(position: Int) {
            view.clearAddedBitmap()
            view.setBitmap(null)
            view.visibility = View.GONE
            hideAddImageTools()
        }
    }

    /** The added photo's erase history drives the tools' undo (isFlipped) and redo (isRotated). */
    private inner class AddImageHistoryListener : BooleanChangeListener {
        override fun onPrimaryChanged(value: Boolean) {
            (childFragmentManager.findFragmentByTag(ADD_IMAGE_TOOLS_TAG) as? AddImageToolsFragment)
                ?.getViewModel()?.isFlipped?.postValue(value)
        }

        override fun onSecondaryChanged(value: Boolean) {
            (childFragmentManager.findFragmentByTag(ADD_IMAGE_TOOLS_TAG) as? AddImageToolsFragment)
                ?.getViewModel()?.isRotated?.postValue(value)
        }
    }

    /** The crop of the added photo takes its place. */
    private inner class AddedPhotoCropListener : ImageResultListener {
        override fun onReset() {
        }

        override fun onBitmapReady(bitmap: Bitmap?, processing: ImageProcessor) {
            if (bitmap != null && isBindingReady) binding.addImageView.applyCrop(bitmap)
        }
    }

    /** The filtered added photo replaces its pixels; place and erasing stay. */
    private inner class AddedPhotoFilterListener : ProcessListener {
        override fun release() {
        }

        override fun apply(bmp: Bitmap, processor: ImageProcessor) {
            if (isBindingReady) binding.addImageView.applyShader(bmp)
        }

        override fun update(oldList: LinkedHashSet<Int>, newList: LinkedHashSet<Int>) {
        }
    }

    // EditorActionListener: the collage view reports touches here.

    /** Every touch-down: a touched cell is locked for the cell options, otherwise they close. */
    override fun onCancel2() {
        val views = binding ?: return
        val collage = views.collageView
        if (collage.selectedIdx != -1) {
            collage.lockedIdx = collage.selectedIdx
            views.cellOptions.visibility = View.VISIBLE
        } else {
            views.cellOptions.visibility = View.GONE
        }
    }

    /** A long press starts a swap drag: the cell options hide while it lasts. */
    override fun setVisible2(visible: Boolean) {
        binding?.cellOptions?.visibility = if (visible) View.GONE else binding?.cellOptions?.visibility ?: View.GONE
    }

    override fun setProcessing(processing: Boolean) {
        binding?.loadingOverlay?.visibility = if (processing) View.VISIBLE else View.GONE
    }

    // EditorCallback: the collage tools panel reports here.

    /** The background panel, made by the host. */
    override fun getHostFragment(): Fragment {
        return parentListener?.createToolOptionsFragment() ?: Fragment()
    }

    override fun onFinish() {
        parentListener?.hideLoading()
    }

    /** The text tool: asks for a text and adds it to the text layer. */
    override fun onReset() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_NORMAL_TEXT)
        val dialog = TextInputDialogFragment()
        dialog.callback = object : TextInputDialogFragment.Callback {
            override fun onTextConfirmed(text: String) {
                if (text.isNotBlank()) binding?.textView?.addText(text)
            }

            override fun onCancelled() {
                binding?.textView?.clearSelection()
            }
        }
        dialog.arguments = android.os.Bundle().apply { putString("text", "") }
        showFragment(dialog, R.id.mainLayout, false, false, "TextInputDialog")
    }

    /** The sticker tool: picked stickers come back through onFailure. */
    override fun onUndo() {
        val picker = StickerPickerFragment()
        picker.stickerListener = this
        showFragment(picker, R.id.mainLayout, true, false, "StickerFragment")
    }

    /** Applies the layout with this id from the current list. */
    override fun setBrushSize(size: Int) {
        val position = layouts.indexOfFirst { it.remoteId == size }.let { if (it == -1) size else it }
        applyLayout(position)
    }

    /** Border width, while its slider moves. */
    override fun setOpacity(value: Float) {
        binding?.collageView?.setCollageBorder(value)
    }

    /** A canvas ratio, width to height. */
    override fun setOffset(x: Float, y: Float) {
        if (x <= 0f || y <= 0f) return
        setRatioConstraint(x / y)
        binding?.collageView?.doOnNextLayout { buildLayouts(false) }
    }

    /** Corner roundness, when its slider stops. */
    override fun setScale(scale: Float) {
        binding?.collageView?.setCurveValue(scale)
    }

    /** A pro layout was applied for a free user: the banner shows until it is bought. */
    override fun setLocked(locked: Boolean) {
        toolsLocked = locked && isFreeUser() && !hasPurchasedPro
        isProLayoutShown = toolsLocked
        binding?.buyProLayout?.visibility = if (toolsLocked) View.VISIBLE else View.GONE
    }

    /** A tab was tapped while a pro layout is locked: the pro badge shows. */
    override fun setVisible(visible: Boolean) {
        binding?.proBadge?.visibility = if (visible && toolsLocked) View.VISIBLE else View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        binding?.collageView?.isEnabled = enabled
    }

    override fun setState(visible: Boolean, selected: Boolean) {
        binding?.cellOptions?.visibility = if (visible && selected) View.VISIBLE else View.GONE
    }

    override fun onSelect(listener: SelectionListener) {
        layoutSelectionListener = listener
    }

    // StickerView.StickerListener

    override fun onStickersChanged(stickers: LinkedHashMap<Int, OverlayModel>) {
        stickers.values.forEach { viewModel.changedIds.add(it.index) }
    }

    override fun onSelectionCleared() {
        binding?.textView?.clearSelection()
    }

    // ActionListener: the sticker picker hands a picked sticker's path here.

    override fun onCancel() {
        removeFragmentByTag(childFragmentManager, "StickerFragment")
    }

    override fun onFailure(item: Int, mapping: String) {
        binding?.stickerView?.loadAndAddSticker(item, mapping)
        viewModel.lockedIds.add(item)
    }

    // TextStickerView.TextStickerListener

    override fun onEmptyAreaTapped() {
        binding?.textView?.clearSelection()
    }

    override fun onTransformFinished() {
        binding?.textView?.updateBankSnapshot()
    }

    override fun onLastItemRemoved() {
        binding?.textView?.invalidate()
    }

    override fun onBankChanged(bank: LinkedHashMap<Int, ArtTextRenderer>) {
        bank.values.forEach { viewModel.visibleIds.add(it.layerIndex) }
    }

    override fun onItemSelected() {
        binding?.stickerView?.enableTouch = true
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(UpdateImageListEvent())
        EventBus.getDefault().post(ImageLoadedEvent())
    }

    companion object {
        /** The photos the collage was opened with; CollageHostFragment fills it before showing. */
        @JvmField
        var selectedUris: ArrayList<Uri> = ArrayList()

        const val OPTION_REPLACE = 0
        const val OPTION_FLIP_HORIZONTAL = 1
        const val OPTION_FLIP_VERTICAL = 2
        const val OPTION_CLOSE = 3

        private const val ADD_IMAGE_TOOLS_TAG = "AddImageToolsFragment"

        /** TaskObserver's kind for the collage (its else branch). */
        private const val COLLAGE_UPDATE = 0
    }
}

/** The added-photo view under the name the collage's save reads (saveCollage). */
val PhotoCollageBinding.blendView get() = addImageView

/** The sticker layer under the name the collage's save reads its paint and size from. */
val PhotoCollageBinding.drawingView get() = stickerView

/** The placed stickers (getBank()) as a property, as the collage's save reads them. */
val StickerView.bank: LinkedHashMap<Int, OverlayModel> get() = getBank()
