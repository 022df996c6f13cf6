package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.draranor.feature_sticker.model.ArtFontModel
import com.draranor.feature_sticker.view.StickerView
import com.draranor.feature_sticker.view.textView.TextStickerView
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.adController.AdLoader
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

/**
 * The editor: shows the photo being edited with its text and sticker layers, the tools bar, undo,
 * redo, compare and export. Each tool opens over it (through screenNavigator) with the current
 * bitmap and hands back its result, which becomes the new bitmap and a step of the history.
 * Tools that share the activity's EditorStateViewModel report through its bitmapHistory instead.
 */
class EditImageFragment : BaseBindingFragment3<EditImageFragmentBinding, EditImageViewModel>(),
    EditorToolOpener, EffectListener2 {

    @get:JvmName("getViewModelValue")
    private val viewModel: EditImageViewModel by viewModels()
    lateinit var sharedViewModel: EditorStateViewModel
    lateinit var screenNavigator: ScreenNavigator

    var imageUri: String? = null
    /**
     * The screen the user asked for when opening the editor, e.g. "GpuFilterScreen"; that tool
     * opens at once.
     */
    var sourceScreen: String? = null
    var selectionIndex = 0

    /**
     * The bitmap as first loaded, shown while compare is selected.
     */
    var originalBitmap: Bitmap? = null

    /**
     * Filter, adjust and the magic brush hand their result here (set again by the set-up,
     * DelegatingCallback kind 3).
     */
    var processListener: ProcessListener = EditImageProcessListener(this)

    /**
     * The banner under the tools bar, made by the set-up when banners are shown.
     */
    var adLoader: AdLoader? = null

    /**
     * The photo view's zoom and moves: the text and sticker layers follow them, so they stay on
     * the same spot of the photo; a photo fitted anew puts the layers back in place.
     */
    val stickerGestureListener: ImageBlendListenerBase = object : ImageBlendListenerBase {
        private val layersMatrix = Matrix()
        private val values = FloatArray(9)

        // Each step is applied as it comes, so the start and end of a gesture need nothing.
        override fun onGestureStart() {
        }

        override fun onGestureEnd() {
        }

        override fun onPan(dx: Float, dy: Float) {
            layersMatrix.postTranslate(dx, dy)
            applyLayersMatrix()
        }

        override fun onScale(scale: Float, focusX: Float, focusY: Float) {
            layersMatrix.postScale(scale, scale, focusX, focusY)
            applyLayersMatrix()
        }

        override fun onImageLaidOut() {
            layersMatrix.reset()
            applyLayersMatrix()
            // The sticker view draws inside the photo's fitted frame, as the drip screen sets it.
            val photo = binding.stickerGestureView
            val drawable = photo.drawable ?: return
            val frame = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            photo.imageMatrix.mapRect(frame)
            binding.stickerView.setContentSize(frame.height().toInt(), frame.width().toInt())
        }

        private fun applyLayersMatrix() {
            val layers = binding.layersContainer
            layersMatrix.getValues(values)
            layers.pivotX = 0f
            layers.pivotY = 0f
            layers.scaleX = values[Matrix.MSCALE_X]
            layers.scaleY = values[Matrix.MSCALE_Y]
            layers.translationX = values[Matrix.MTRANS_X]
            layers.translationY = values[Matrix.MTRANS_Y]
        }
    }

    /**
     * The crop screen hands its result here.
     */
    val cropListener: ImageResultListener = object : ImageResultListener {
        override fun onReset() {
            sharedViewModel.isProcessing.value = false
        }

        override fun onBitmapReady(bitmap: Bitmap?, processing: ImageProcessor) {
            // A null crop leaves the photo as it was.
            if (bitmap != null) applyToolResult(bitmap, processing)
            sharedViewModel.isProcessing.value = false
        }
    }

    /**
     * The effect screens hand their results here: a finished bitmap becomes the edited photo and
     * a history step with the effect's replay record; effects with several lists report the items
     * tried and kept per list for the usage statistics. The single-list selection calls carry no
     * feature type here, so they are not reported.
     */
    val effectResultListener: ImageSelectionCallback = object : ImageSelectionCallback {
        override fun onSelectionUpdated(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>) {
        }

        override fun onSectionsChanged(partCount: List<Set<Int>>, previousSections: List<Set<Int>>, allSections: List<FeatureType>) {
            applyHistoryState(partCount, previousSections, allSections)
        }

        override fun onBitmapProcessed(bitmap: Bitmap, data: ImageProcessor) {
            applyToolResult(bitmap, data)
            sharedViewModel.isProcessing.value = false
        }

        override fun onSelectionAdded(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>) {
        }

        override fun onSelectionRemoved(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>) {
        }

        override fun onSelectionReset(selectedIds: LinkedHashSet<Int>, exclusionSet: LinkedHashSet<Int>) {
        }

        override fun clear() {
            sharedViewModel.isProcessing.value = false
        }
    }

    /**
     * The add-image screen hands the blended photo here.
     */
    val addImageListener: AddImageListener = object : AddImageListener {
        override fun onReset() {
            sharedViewModel.isProcessing.value = false
        }

        override fun onBitmapReady(bitmap: Bitmap?, effectConfig: ImageProcessor?) {
            if (bitmap != null && effectConfig != null) applyToolResult(bitmap, effectConfig)
            sharedViewModel.isProcessing.value = false
        }

        override fun onSelectionChanged2(old: LinkedHashSet<Int>?, new: LinkedHashSet<Int>?) {
        }
    }

    /**
     * Text layer: a tap on an item opens the text tool, every change of the layer is a history
     * step.
     */
    val textViewListener: TextStickerView.TextStickerListener = object : TextStickerView.TextStickerListener {
        override fun onEmptyAreaTapped() {
            binding?.textStickerView?.clearSelection()
        }

        override fun onTransformFinished() {
        }

        override fun onLastItemRemoved() {
            binding?.textStickerView?.clearSelection()
        }

        override fun onBankChanged(bank: LinkedHashMap<Int, ArtTextRenderer>) {
            viewModel.bitmapProcessor.pushMaskMap(bank)
        }

        override fun onItemSelected() {
            screenNavigator.openText()
        }
    }

    /** True while the text dialog is open (TextInputCallback clears it). */
    var isTextInputOpen = false

    /**
     * The text screen (TextFragment) edits the chosen text of the text layer, as the template
     * editor does with its own.
     */
    val textEditListener: TextEditListener = object : TextEditListener {
        private val textView get() = binding.textStickerView
        override fun onRefreshText() = textView.resetItemState()
        override fun onReset() {
            textView.updateBankSnapshot()
            textView.selectedItem.value = null
            textView.invalidate()
        }
        override fun onAlphaChanged(alpha: Int) = textView.setEditMode(alpha)
        // 1 capitals, 2 first letter capital, 3 small, else the text as typed.
        override fun onColorChanged(colorType: Int) {
            val given = textView.getGivenText()
            textView.setText(when (colorType) {
                1 -> given.uppercase(Locale.getDefault())
                2 -> given.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
                3 -> given.lowercase(Locale.getDefault())
                else -> given
            })
        }
        override fun onShadowChanged2(shadow2: Int) = textView.setAlignment(shadow2)
        override fun onStyleChanged(style: Int) = textView.setTextStyle(style)
        override fun onOpacityChanged(opacity: Float) = textView.setCharacterSpacing(opacity)
        override fun onStrokeChanged(stroke: Float) = textView.setShadowDegree(stroke)
        override fun onFontLoaded(itemId: Int, sourcePath: String?) {
            textView.setItemText(itemId, sourcePath ?: return)
        }
        override fun onRotationChanged(rotation: Float) = textView.setLineSpacing(rotation)
        override fun onSpacingChanged(spacing: Float) = textView.setOpacity(spacing)
        override fun onShadowChanged(shadow: Float) = textView.setShadowSize(shadow)
        override fun onDismissed() = screenNavigator.openTextInput(this@EditImageFragment, textView.getGivenText())
        override fun onTextEdited() = textView.resetItemsLayout()
        override fun onTextChanged(text: String?) {
            textView.setColor(text ?: return)
        }
        override fun onEditStarted() = textView.clearSelection()
        override fun onPositionChanged(leftMargin: Int, topMargin: Int) = textView.updateItemLayout(leftMargin, topMargin)
        override fun onArtFontApplied(bitmap: Bitmap?, model: ArtFontModel) = textView.applyStyleModel(bitmap, model)
        override fun onColorPicked(model: GradientModel) = textView.setGradient(model)
        override fun onItalicChanged(isItalic: Boolean) = textView.setSnapMode(isItalic)
        override fun onBoldChanged(isBold: Boolean) {}
    }

    /**
     * Sticker layer: every change of the layer is a history step.
     */
    val stickerViewListener: StickerView.StickerListener = object : StickerView.StickerListener {
        override fun onStickersChanged(stickers: LinkedHashMap<Int, OverlayModel>) {
            viewModel.bitmapProcessor.pushLayerMap(stickers)
        }

        override fun onSelectionCleared() {
        }
    }

    /**
     * The export screen's format and size choice sends the edited bitmap to the save screen; the
     * exit dialog's confirmation (reset) leaves the editor.
     */
    val saveListener: DownloadListener3 = object : DownloadListener3 {
        override fun onFileReady(position: Int, path: String, uri: String?) {
            openSaveScreen(position, path)
        }

        override fun onFileFailed(position: Int, path: String, uri: String?) {
        }

        override fun reset() {
            leaveEditor()
        }
    }

    companion object {
        const val TAG = "EditImageScreen"
        const val KEY_IMAGE_URI = "KEY_IMAGE_URI"
        const val KEY_SOURCE_SCREEN = "KEY_SOURCE_SCREEN"
        const val KEY_SELECTION_INDEX = "KEY_SELECTION_INDEX"
        const val REQUEST_CODE = 1001
        const val SUB_TOOLS_TAG = "SubFragmentTag"

        /**
         * The text the dialog confirmed: with no text chosen it becomes a new text of the text
         * layer, in the built-in Oswald font, and the text screen opens on it; else it replaces
         * the chosen text.
         */
        fun applyTextInput(f: EditImageFragment, text: String) {
            val textView = f.binding.textStickerView
            if (textView.currentItem.value == null) {
                textView.addText(text)
                textView.setItemText(-1, "${StickerModuleLoader.filesPath}/${StickerModuleLoader.fontsFolder}/1/Oswald-Regular.ttf")
                f.screenNavigator.openText()
            } else {
                textView.setText(text)
                textView.setGivenText(text)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.edit_image_fragment

    override fun getViewModel(): EditImageViewModel = viewModel

    /** The view model under the name the set-up (DelegatingCallback kind 3) uses. */
    fun viewModel(): EditImageViewModel = viewModel

    /**
     * The tools bar and the undo and redo buttons are ready at once; everything else (the top
     * bar's buttons, back, the layers' listeners, the observers, the banner and the jump to the
     * tool the editor was opened for) is set up by DelegatingCallback kind 3 once the photo is
     * loaded (isExporting). A photo that cannot be read leaves the editor.
     */
    override fun setupViews() {
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        screenNavigator = ScreenNavigator(requireActivity())
        imageUri = arguments?.getString(KEY_IMAGE_URI)
        selectionIndex = arguments?.getInt(KEY_SELECTION_INDEX) ?: 0

        val toolsFragment = EditToolsFragment()
        toolsFragment.adapter = this
        showFragment(toolsFragment, R.id.toolsContainer, false, true, "EditToolsFragment")

        binding!!.undoButton.setOnClickListener { undo() }
        binding!!.redoButton.setOnClickListener { redo() }

        viewModel.isExporting.observe(viewLifecycleOwner, DelegatingCallback(3, this))
        viewModel.isSaving.observe(viewLifecycleOwner) { failed ->
            if (failed == true) {
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                leaveEditor()
            }
        }

        // The tool asked for opens only on the first load, not when the view is made again.
        if (viewModel.mainBitmap.value == null) {
            sourceScreen = arguments?.getString(KEY_SOURCE_SCREEN)
            viewModel.featureName = sourceScreen ?: TAG
            loadImage()
        }
    }

    /**
     * Decodes the photo at imageUri at most maxDimension on its longer side; that first bitmap is
     * the history's first step and the one compare shows.
     */
    fun loadImage() {
        val uri = imageUri ?: return
        viewModel.checkIsPng(uri)
        sharedViewModel.currentName.value = Uri.parse(uri).lastPathSegment
        viewModel.loadingState.value = true
        val context = requireContext().applicationContext
        lifecycleScope.launch {
            ioThenMain({
                ParseBitmapFromUriCoroutine(context, uri, viewModel).run()
            }, { result ->
                // The original is kept before the handler reports the photo ready.
                originalBitmap = result?.second
                BitmapResultHandler2(viewModel).invoke(result)
            })
        }
    }

    fun currentBitmap(): Bitmap? = viewModel.mainBitmap.value

    /**
     * Shows a tool screen over the editor.
     */
    fun showTool(fragment: androidx.fragment.app.Fragment, tag: String) {
        sharedViewModel.isProcessing.value = false
        showFragment(fragment, R.id.fragmentContainer, true, false, tag)
    }

    /**
     * Shows a tool group's panel above the tools bar, replacing any other panel.
     */
    fun showSubTools(fragment: androidx.fragment.app.Fragment) {
        showFragment(fragment, R.id.subToolsContainer, false, true, SUB_TOOLS_TAG)
    }

    /**
     * A tool's result: the new bitmap becomes the edited photo and a history step, and its replay
     * record goes on the shared undo stack.
     */
    fun applyToolResult(bitmap: Bitmap, processor: ImageProcessor) {
        viewModel.changeMainBitmap(bitmap, true)
        sharedViewModel.recordProcessing(processor)
        sharedViewModel.isProcessing.value = false
    }

    /**
     * Nothing happens while a tool is processing, while the last step is still being stored, or
     * when there is nothing to undo.
     */
    fun undo() {
        if (sharedViewModel.isProcessing.value == true || viewModel.bitmapProcessor.hasUnsavedChanges) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.UNDO)
        if (viewModel.canUndo.value != true) return
        viewModel.loadingState.value = true
        if (viewModel.bitmapProcessor.undo()) {
            // The replay record follows its bitmap step onto the redo stack.
            if (sharedViewModel.undoStack.isNotEmpty()) {
                sharedViewModel.redoStack.push(sharedViewModel.undoStack.pop())
            }
        } else {
            viewModel.loadingState.value = false
        }
    }

    /**
     * The mirror of undo.
     */
    fun redo() {
        if (sharedViewModel.isProcessing.value == true || viewModel.bitmapProcessor.hasUnsavedChanges) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.REDO)
        if (viewModel.canRedo.value != true) return
        viewModel.loadingState.value = true
        if (viewModel.bitmapProcessor.redo()) {
            if (sharedViewModel.redoStack.isNotEmpty()) {
                sharedViewModel.undoStack.push(sharedViewModel.redoStack.pop())
            }
        } else {
            viewModel.loadingState.value = false
        }
    }

    /**
     * Export: asks for the format and the size first; saveListener then opens the save screen.
     */
    fun openExportOptions() {
        if (sharedViewModel.isProcessing.value == true) return
        val selector = FormatResSelectorFragment()
        selector.listener = saveListener
        selector.resX = sharedViewModel.maxImageSize.value ?: viewModel.maxDimension
        // A step that needs transparency (type 20), or a PNG photo, puts PNG first.
        selector.selectedFormat = if (sharedViewModel.undoStack.any { it?.type == 20 } ||
            viewModel.isPngFormat.value == true) "PNG" else "JPG"
        showFragment(selector, R.id.fragmentContainer, true, false, "FORMAT_RES_SCREEN")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE_CLICK)
    }

    /**
     * size is the longer side of the saved image in pixels, format the file format. The save
     * screen replays selectionList, undoStack and historyList on the photo as first loaded: a
     * former export's lists are cleared, and the text and stickers are drawn last.
     */
    fun openSaveScreen(size: Int, format: String) {
        val photo = originalBitmap ?: return
        sharedViewModel.selectionList.clear()
        sharedViewModel.historyList.clear()
        layersStep()?.let { sharedViewModel.historyList.add(it) }
        sharedViewModel.savedState.value = true
        viewModel.updateSavedState(true)
        val saveFragment = ImageSaveFragment()
        saveFragment.bitmap = photo
        saveFragment.outputFormat = format
        saveFragment.maxDimension = size
        saveFragment.outputPrefix = "Edited"
        // No back-stack entry: the save screen closes by removing itself (openMainScreen).
        MainActivity.loadFragment(requireActivity() as MainActivity, saveFragment, false, false, "ImageSaveScreen")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE)
    }

    /**
     * The step that draws the text and sticker layers as they show now over the replayed photo:
     * the photo's frame in the layers' view (the sticker view's contentRect) is stretched over it.
     */
    private fun layersStep(): ImageProcessor? {
        val edited = viewModel.mainBitmap.value ?: return null
        val frame = binding?.stickerView?.contentRect ?: return null
        if (frame.isEmpty) return null
        val drawn = Bitmap.createBitmap(edited.width, edited.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(drawn)
        canvas.concat(Matrix().apply {
            setRectToRect(frame, RectF(0f, 0f, edited.width.toFloat(), edited.height.toFloat()), Matrix.ScaleToFit.FILL)
        })
        // Saved as they show, without a selected sticker's handles or a selected text's frame.
        binding.stickerView._currentItem.value = null
        binding.textStickerView.selectedItem.value = null
        binding.layersContainer.draw(canvas)
        return object : ImageProcessor(9) {
            override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
                val output = bitmap?.let { if (it.isMutable) it else it.copy(Bitmap.Config.ARGB_8888, true) } ?: return null
                Canvas(output).drawBitmap(drawn, null, Rect(0, 0, output.width, output.height), Paint(Paint.FILTER_BITMAP_FLAG))
                return output
            }
        }
    }

    /**
     * Back in the editor: an open tool panel closes first; an edited photo asks before leaving,
     * unless it has been exported since its last edit; an unedited one leaves at once.
     */
    fun showSaveAd() {
        if (childFragmentManager.findFragmentByTag(SUB_TOOLS_TAG) != null) {
            closeToolGroup()
            return
        }
        if (viewModel.canUndo.value == true && !viewModel.isSaved) {
            val dialog = ExitDialogFragment()
            dialog.presenter = saveListener
            dialog.show(childFragmentManager, "ExitDialog")
        } else {
            leaveEditor()
        }
    }

    fun leaveEditor() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.EXIT)
        sharedViewModel.clearAll()
        viewModel.clearAll(requireContext())
        popBackStackSafely()
    }

    /**
     * The ids of the items a tool used (tried) and kept (preSaved), per feature, for the usage
     * statistics.
     */
    fun applyHistoryState(
        oldMasks: List<Set<Int>>,
        newMasks: List<Set<Int>>,
        featureTypes: List<FeatureType>
    ) {
        for (i in featureTypes.indices) {
            val tried = LinkedHashSet(oldMasks.getOrNull(i) ?: emptySet())
            val kept = LinkedHashSet(newMasks.getOrNull(i) ?: emptySet())
            TypeMapper.sendTriedAndSavedLists(requireContext(), tried, kept, featureTypes[i])
        }
    }

    // EditorToolOpener: the tools bar.

    override fun closeToolGroup() {
        removeFragmentByTag(childFragmentManager, SUB_TOOLS_TAG)
        childFragmentManager.findFragmentByTag(SUB_TOOLS_TAG)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    override fun openToolGroup(tool: EditTool) {
        when (tool) {
            EditTool.TRANSFORM -> screenNavigator.openTransform()
            EditTool.DRAW -> screenNavigator.openDrawTools()
            EditTool.TEXT -> screenNavigator.openTextTools()
            EditTool.EFFECT -> screenNavigator.openEffectsTools()
            else -> {}
        }
    }

    override fun openRatioCrop() {
        if (sharedViewModel.isProcessing.value == true) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_CROP)
        val cropFragment = CropFragment()
        cropFragment.workingBitmap = currentBitmap()
        cropFragment.cropController = cropListener
        showTool(cropFragment, "CropFragment")
    }

    override fun openFilter() {
        if (sharedViewModel.isProcessing.value == true) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_FILTER)
        screenNavigator.openGpuFilter()
    }

    override fun openAdjust() {
        if (sharedViewModel.isProcessing.value == true) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_ADJUST)
        screenNavigator.openAdjust()
    }

    override fun openFit() = screenNavigator.openFitImage()

    override fun openSticker() = screenNavigator.openSticker()

    /**
     * The add-image screen over the edited photo; it asks the photo picker for the second photo
     * itself, and closes when the picker is left without one.
     */
    override fun openAddImage() {
        if (sharedViewModel.isProcessing.value == true) return
        val bitmap = currentBitmap() ?: return
        // A copy: the add-image save recycles the photo it blends on.
        screenNavigator.openAddImage(bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true))
    }

    override fun openDoubleExposure() = screenNavigator.openDoubleExposure()

    override fun openBlur() = screenNavigator.openBlur()

    override fun openCutout() = screenNavigator.openCutout()

    // EffectListener2: the draw group's panel.

    /** Magic brushes. */
    override fun onCloseClicked() {
        closeToolGroup()
        screenNavigator.openDraw()
    }

    /** Mosaic. */
    override fun clear() {
        closeToolGroup()
        screenNavigator.openMosaicDraw()
    }

    /** Pen. */
    override fun onClose() {
        closeToolGroup()
        screenNavigator.openDoodle()
    }

    /** Back in the panel. */
    override fun clearSelection() {
        closeToolGroup()
    }

    /** The crop panel. */
    override fun onAction() {
        closeToolGroup()
        openRatioCrop()
    }

    /** The crop panel. */
    override fun onButtonClicked() {
        closeToolGroup()
        openRatioCrop()
    }

    /** The text panel. */
    override fun onToolClicked() {
        closeToolGroup()
        screenNavigator.openText()
    }

    /** The text panel: bubble text. */
    override fun onTextToolsClick() {
        closeToolGroup()
        screenNavigator.openBubbleText()
    }

    /** The effects menu: the tapped effect's screen. */
    override fun onEffectSelected(optionType: Int) {
        closeToolGroup()
        when (optionType) {
            1 -> screenNavigator.openDrip()
            2 -> screenNavigator.openLightFx()
            3 -> screenNavigator.openNeonEffect()
            4 -> screenNavigator.openSplash()
            5 -> screenNavigator.openBgEffect()
            6 -> screenNavigator.openMotion()
            7 -> screenNavigator.openOverlayImage()
        }
    }
}

/**
 * The sticker view's listener in the setter form the editor's set-up (DelegatingCallback kind 3)
 * calls.
 */
fun StickerView.setListener(listener: StickerView.StickerListener?) {
    this.listener = listener
}
