/*
 * Runs a template photo editor: a template image with a sticker layer and a text layer, tool
 * screens opened over it, undo/redo, exit and export. The fragment is the listener for its child
 * screens and views, and forwards their events to the text view, the sticker view or the view
 * model, whose mainBitmap holds the current image. An image tool returns a bitmap and an
 * ImageProcessor: the bitmap replaces mainBitmap, the processor goes on the undo stack and the
 * redo stack is emptied. setupViews must run once the fragment is added, and saving runs through
 * saveTemplate and then onFileReady.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.R
import com.draranor.feature_sticker.model.ArtFontModel
import com.draranor.feature_sticker.view.StickerView
import com.draranor.feature_sticker.view.textView.TextStickerView
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.math.max

/**
 * Implements every listener its tool screens, sticker view and text view call back on, so each of
 * those callbacks lands here; most of them forward one value to binding.textView or to
 * viewModel.bitmapProcessor.
 */
class TemplateEditFragment :
    BaseBindingFragment3<StickerEditorBinding, TemplateEditViewModel>(),
    EditorActions,
    StickerView.StickerListener, ActionListener, TextEditListener,
    TextStickerView.TextStickerListener, DownloadListener3 {

    /**
     * Assigned in setupViews; onAdjust and onBubbleText read it, so calling them before setupViews
     * throws because the lateinit property is still unset.
     */
    lateinit var processListener: TemplateProcessListener
    /**
     * Found in onAttach by walking up the parent fragments; it stays null when no ancestor
     * implements BitmapSaveCallback, and then onFileReady builds the result but hands it to no
     * one.
     */
    var editorListener: BitmapSaveCallback? = null
    var lastScale: Float = 0f
    /**
     * Set when setupViews runs before the fragment is added; onAttach checks it and calls
     * setupViews again.
     */
    var pendingEditTools: Boolean = false

    /**
     * The factory runs on the first access of the view model, not at construction; it copies only
     * the image URI and template entries into a fresh Bundle, and requireArguments throws if the
     * fragment has no arguments.
     */
    private val viewModelLazy =
        viewModels<TemplateEditViewModel>(factoryProducer = {
            val args = Bundle()
            args.putString("KEY_IMAGE_URI", requireArguments().getString("KEY_IMAGE_URI"))
            args.putSerializable("KEY_TEMPLATE", requireArguments().getSerializable("KEY_TEMPLATE"))
            TemplateViewModelFactory(
                application = requireActivity().application, args = args
            )
        })


    companion object {
        // Passed as the sticker picker's selectedTabIndex in onClose.
        const val NO_VALUE = 0
    }

    /**
     * With no current text item, adds a new one, gives it the default font file under the sticker
     * module's fonts folder through setItemText with id -1, and opens the text tools. Otherwise it
     * replaces the current item's text and stores it as the given text, which the case modes in
     * onColorChanged start from.
     */
    private fun applyTextInput(text: String) {
        if (binding!!.textView.currentItem.value == null) {
            binding!!.textView.addText(text)
            val defaultFontPath =
                "${StickerModuleLoader.filesPath}/${StickerModuleLoader.fontsFolder}/1/OsWald-Regular.ttf"
            binding!!.textView.setItemText(-1, defaultFontPath)
            openTextEditFragment()
        } else {
            binding!!.textView.setText(text)
            binding!!.textView.setGivenText(text)
        }
    }

    /**
     * The first call builds the view model through the factory above; later calls return the same
     * fragment-scoped instance.
     */
    override fun getViewModel(): TemplateEditViewModel =
        viewModelLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_template_edit

    /**
     * Selecting a text item goes through onShow, so it is ignored while isProcessing is true;
     * otherwise it opens the edit panel, because a current item exists.
     */
    override fun onItemSelected() {
        onShow()
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's layout space; onCancel reads this visibility to
     * decide between closing the panel and going back.
     */
    override fun onSelectionCleared() {
        binding!!.stickerPanel.visibility = View.INVISIBLE
    }

    override fun onPositionChanged(leftMargin: Int, topMargin: Int) {
        binding!!.textView.updateItemLayout(leftMargin, topMargin)
    }

    /**
     * A null text returns at once through the elvis, and nothing on the view changes.
     */
    override fun onTextChanged(text: String?) {
        binding!!.textView.setColor(text ?: return)
    }

    override fun onStyleChanged(style: Int) {
        binding!!.textView.setTextStyle(style)
    }

    override fun onItalicChanged(isItalic: Boolean) {
        binding!!.textView.setSnapMode(isItalic)
    }

    override fun onBoldChanged(isBold: Boolean) {
        // Only the false case acts: it switches the tool tabs back to Basic through the shared
        // notifier; true does nothing.
        if (!isBold) {
            ToolTabNotifier.getInstance().select(TemplateEditToolsFragment.EditToolTab.Basic)
        }
    }

    override fun onShadowChanged(shadow: Float) {
        binding!!.textView.setShadowSize(shadow)
    }

    override fun onEditStarted() {
        binding!!.textView.clearSelection()
    }

    override fun onDismissed() {
        openTextInputDialog()
    }

    /**
     * While the text panel is open, the text bank is snapshotted before the history state is
     * updated, so the history sees the latest text; the panel is then closed.
     */
    override fun onEmptyAreaTapped() {
        if (childFragmentManager.findFragmentByTag("TextFragmentNew") != null) {
            binding!!.textView.updateBankSnapshot()
        }
        viewModel.bitmapProcessor.updateHistoryState()
        onPathSelected("TextFragmentNew")
    }

    override fun onTextEdited() {
        binding!!.textView.resetItemsLayout()
    }

    override fun onRefreshText() {
        binding!!.textView.resetItemState()
    }

    /**
     * Snapshots the bank, deselects and redraws the text view, then updates the history, in the
     * same snapshot-then-history order as onEmptyAreaTapped.
     */
    override fun onReset() {
        binding!!.textView.updateBankSnapshot()
        val textSticker: TextStickerView = binding!!.textView
        textSticker.selectedItem.value = null
        textSticker.invalidate()
        viewModel.bitmapProcessor.updateHistoryState()
    }

    /**
     * Each new text bank replaces the processor's mask map, keyed by item id.
     */
    override fun onBankChanged(newBank: LinkedHashMap<Int, TextItem>) {
        viewModel.bitmapProcessor.pushMaskMap(newBank)
    }

    /**
     * Each new sticker bank replaces the processor's layer map, keyed by item id.
     */
    override fun onStickersChanged(newBank: LinkedHashMap<Int, StickerItem>) {
        viewModel.bitmapProcessor.pushLayerMap(newBank)
    }

    override fun onStrokeChanged(stroke: Float) {
        binding!!.textView.setShadowDegree(stroke)
    }

    override fun onAlphaChanged(alpha: Int) {
        binding!!.textView.setEditMode(alpha)
    }

    override fun onSpacingChanged(spacing: Float) {
        binding!!.textView.setOpacity(spacing)
    }

    override fun onRotationChanged(rotation: Float) {
        binding!!.textView.setLineSpacing(rotation)
    }

    override fun onShadowChanged2(shadow2: Int) {
        binding!!.textView.setAlignment(shadow2)
    }

    override fun onOpacityChanged(opacity: Float) {
        binding!!.textView.setCharacterSpacing(opacity)
    }

    /**
     * Picks a case mode and always starts from the given text, so switching modes never compounds.
     * For "hello World": 1 gives "HELLO WORLD", 2 gives "Hello world", 3 gives "hello world", and
     * any other value restores "hello World". Case mapping follows the device's default locale.
     */
    override fun onColorChanged(colorType: Int) {
        when (colorType) {
            1 -> {
                binding!!.textView.setText(
                    binding!!.textView.getGivenText()?.uppercase(Locale.getDefault())
                )
            }

            2 -> {
                // Lowercase everything, then capitalize the first character
                val capitalized = binding!!.textView.getGivenText()
                    ?.lowercase(Locale.getDefault())
                    ?.replaceFirstChar {
                        // Only a lowercase first character is title-cased; a leading digit or
                        // symbol, as in "1st place", stays unchanged.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                binding!!.textView.setText(capitalized)
            }

            3 -> {
                binding!!.textView.setText(
                    binding!!.textView.getGivenText()?.lowercase(Locale.getDefault())
                )
            }

            else -> {
                binding!!.textView.setText(binding!!.textView.getGivenText())
            }
        }
    }

    override fun onColorPicked(model: GradientModel) {
        binding!!.textView.setGradient(model)
    }

    override fun onArtFontApplied(bitmap: Bitmap?, model: ArtFontModel) {
        binding!!.textView.applyStyleModel(bitmap, model)
    }

    /**
     * Removes any progress screen from the parent manager before the busy check, so it closes even
     * when the back press then does nothing else.
     */
    override fun onBack() {
        val fragmentManager = this.parentFragmentManager

        val progressFragment = fragmentManager.findFragmentByTag("ProgressScreenFragment")

        progressFragment?.let {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
        if (isProcessing()) return
        val processor: EditHistory = viewModel.bitmapProcessor
        // More than one undo entry, or any redo entry, counts as unsaved work and asks for
        // confirmation. For example, one undo entry and an empty redo stack go straight to reset.
        if (processor.undoStack.size > 1 ||
            processor.redoStack.size > 0
        ) {
            val dialog = ExitDialogFragment()
            // The dialog gets this fragment as its presenter, so its answer comes back here.
            dialog.presenter = this
            dialog.show(
                requireActivity().supportFragmentManager,
                "tag"
            )
        } else {
            reset()
        }
    }

    /**
     * Gives up when the binding is gone. Otherwise it clears the sticker bitmap cache, reports the
     * tried sticker, font and template ids with empty saved sets, deletes the picked images,
     * releases the view model and removes this fragment.
     */
    override fun reset() {
        if (!canProceed()) return
        AnalyticsEventLogger.addEvent(AnalyticsEvent.EXIT)
        val stickerView: StickerView? = binding!!.stickerView
        if (stickerView != null) {
            stickerView.bitmapCache.evictAll()
        }
        // selectedIds holds sticker ids added in onFailure, and removedIds holds font ids added in
        // onFontLoaded; both are sent as tried only, since nothing was exported.
        saveTrackedItems(viewModel.selectedIds, LinkedHashSet(), FeatureType.Sticker)
        saveTrackedItems(viewModel.removedIds, LinkedHashSet(), FeatureType.Font)
        TypeMapper.sendTriedAndSavedLists(
            requireContext(),
            linkedSetOf(viewModel.template.id),
            LinkedHashSet(),
            FeatureType.PhotoTemplate
        )
        // Creating the directory first means the listing finds a directory rather than a missing
        // path.
        val myDir = File("${StickerModuleLoader.filesPath}/picked_images")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        myDir.listFiles()
        val files: Array<File> = myDir.listFiles()
        for (i in files.indices) {
            val pickedFile = File(files[i].absolutePath)
            if (pickedFile.exists()) {
                if (pickedFile.delete()) {
                    println("file Deleted :")
                } else {
                    println("file Deleted : not")
                }
            }
        }
        // Clears the shared picked-image path so that no later screen reuses a file deleted above.
        PickedImageHolder.path = ""
        viewModel.releaseResources(requireContext())
        closeFragment(this)
    }

    override fun onRetry() {
        @Suppress("NAME_SHADOWING") val listener: FilePickAdapter =
            FilePickAdapter(this)
        // Closing the picker without a photo keeps the current one.
        @Suppress("NAME_SHADOWING") val callback: () -> Unit =
            { TemplateLoader.authProvider?.stop() }
        // Both calls go through a nullable provider; when authProvider is null, the retry does
        // nothing.
        TemplateLoader.authProvider?.observe(listener, callback)
    }

    /**
     * Opens the filter screen on the current bitmap with a one-off listener and marks the editor
     * busy until the screen either applies a result or releases.
     */
    override fun onSave() {
        if (isProcessing()) return
        viewModel.startDebounce()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_FILTER)
        viewModel.setBusy(true)
        val inputBitmap: Bitmap? = viewModel.mainBitmap.value

        val listener: ProcessListener = object : ProcessListener {
            override fun release() {
                viewModel.setBusy(false)
            }

            override fun apply(result: Bitmap, processingInfo: ImageProcessor) {

                if (result != null) {
                    viewModel.changeMainBitmap(result, true)
                    viewModel.setBusy(false)

                    // A new edit starts a new branch of history: its processor is pushed for undo,
                    // and the redo entries are dropped because they no longer follow from the
                    // current image.
                    viewModel.run {
                        undoStack.push(processingInfo)
                        redoStack.clear()
                    }
                }
            }

            override fun update(
                tried: LinkedHashSet<Int>,
                preSaved: LinkedHashSet<Int>,
            ) {
            }
        }

        val controller: GpuFilterFragment = GpuFilterFragment()
        controller.sourceBitmap = inputBitmap
        controller.progressController = listener
        // Opens the same filter screen as onAdjust, with useAltLayout false where onAdjust sets
        // true.
        controller.useAltLayout = false
        showFragment(
            this, controller, R.id.fragmentContainer, true,
            "GpuFilterScreen", 60
        )
    }

    /**
     * A visible sticker panel takes the cancel first; only when it is hidden does cancel act as
     * back.
     */
    override fun onCancel() {
        val isStickerVisible = binding!!.stickerPanel.visibility == View.VISIBLE
        if (isStickerVisible) {
            onSelectionCleared()
        } else {
            onBack()
        }
    }

    /**
     * Opens the crop screen on the current bitmap. A result replaces mainBitmap and is pushed for
     * undo, and the busy flag is cleared only after that; with a null result, only onReset clears
     * it.
     */
    override fun onCancel3() {
        if (isProcessing()) return

        viewModel.startDebounce()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_CROP)
        viewModel.setBusy(true)
        val inputBitmap: Bitmap? = viewModel.mainBitmap.value

        val cropListener: ImageResultListener = object : ImageResultListener {
            override fun onReset() {
                viewModel.setBusy(false)
            }

            override fun onBitmapReady(
                result: Bitmap?,
                processingInfo: ImageProcessor,
            ) {
                if (result != null) {
                    viewModel.changeMainBitmap(result, true)
                    viewModel.run {
                        undoStack.push(processingInfo)
                        redoStack.clear()
                    }
                    viewModel.setBusy(false)
                }
            }
        }
        val cropFragmentCopy: CropFragment = CropFragment()
        cropFragmentCopy.workingBitmap = inputBitmap
        cropFragmentCopy.cropController = cropListener
        showFragment(
            this, cropFragmentCopy, R.id.fragmentContainer, true,
            "CropFragment", 60
        )
    }

    override fun onTextPanelClosed() {
        onPathSelected("TextFragmentNew")
    }

    /**
     * Builds the basic tools strip, loads the template, wires the buttons, the back dispatcher and
     * the observers, and starts the bank collectors. It must run once the fragment is added.
     */
    override fun setupViews() {
        // When isAdded is false, setup is put off. The flag makes onAttach call setupViews again.
        if (!isAdded) {
            pendingEditTools = true
            return
        }
        pendingEditTools = false
        // The tools strip is shown without a back-stack entry, so a back press never removes it.
        val toolsFragment = TemplateEditToolsFragment()
        val toolsArgs = Bundle()
        toolsArgs.putString("KEY_EDIT_TYPE", "Basic")
        toolsFragment.arguments = toolsArgs
        toolsFragment.toolsListener = this
        showFragment(
            this, toolsFragment, R.id.toolsContainer, false,
            "TemplateEditTools", 60
        )
        // Loads with the application context, which outlives this fragment.
        viewModel.loadTemplate(requireContext().applicationContext)
        binding!!.backButton.setOnClickListener(BackButtonListener(10, this))
        val activity: ComponentActivity = requireActivity()
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, TemplateBackPressedCallback(this))
        binding!!.textView.setListener(this)
        binding!!.stickerView.listener = this
        binding!!.undoButton.setOnClickListener(ClickHandler3(10, this))
        binding!!.redoButton.setOnClickListener(ViewClickHandler(this, 11))
        binding!!.saveButton.setOnClickListener(SaveButtonListener(this, 11))
        processListener = TemplateProcessListener(this)
        // Every observer is bound to viewLifecycleOwner, so none of them outlives the view or
        // fires after it is destroyed.
        viewModel.mainBitmap.observe(viewLifecycleOwner, ResultDispatcher(14, this))
        viewModel.templateState.observe(viewLifecycleOwner, OnChangedObserver(15, this))
        viewModel.exportState.observe(viewLifecycleOwner, ExportStateObserver(12, this))
        viewModel.progressState.observe(viewLifecycleOwner, ProgressStateObserver(13, this))
        // launchWhenStarted suspends the collectors whenever the lifecycle drops below STARTED.
        lifecycleScope.launchWhenStarted(StickerBankCollector(this, null))
        lifecycleScope.launchWhenStarted(TextBankCollector(this, null))
        val bottomPanel: View? = binding!!.bottomPanel
        if (bottomPanel != null) {
            bottomPanel.startAnimation(
                AnimationUtils.loadAnimation(requireContext(), R.anim.slideup_anim)
            )
        }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_TEMPLATE)
        AnalyticsEventLogger.addEvent(
            FirebaseAnalytics.getInstance(requireContext()), "template_editing_session_count"
        )
    }

    /**
     * Shows the sticker panel and adds the picker only when none is found under its tag, so
     * repeated taps never stack pickers.
     */
    override fun onClose() {
        if (isProcessing()) return
        viewModel.startDebounce()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_STICKER)
        binding!!.stickerPanel.visibility = View.VISIBLE
        if (childFragmentManager
                .findFragmentByTag("StickerFragment") == null
        ) {
            val stickerPicker: StickerPickerFragment = StickerPickerFragment()
            stickerPicker.selectedTabIndex = NO_VALUE
            stickerPicker.stickerListener = this
            showFragment(
                this, stickerPicker, R.id.stickerFragmentContainer, true,
                "StickerFragment", 60
            )
        }
        AnalyticsEventLogger.addEvent(
            FirebaseAnalytics.getInstance(requireContext()), "click_on_sticker"
        )
    }

    /**
     * Opens the filter screen in its alternate layout and reports through the shared
     * processListener; it does not set the busy flag the way onSave does.
     */
    override fun onAdjust() {
        if (isProcessing()) return
        viewModel.startDebounce()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_ADJUST)
        val inputBitmap: Bitmap? = viewModel.mainBitmap.value
        val listener = processListener
        val controller: GpuFilterFragment = GpuFilterFragment()
        controller.sourceBitmap = inputBitmap
        controller.progressController = listener
        controller.useAltLayout = true
        showFragment(
            this, controller, R.id.fragmentContainer, true,
            "GpuFilterScreen", 60
        )
        AnalyticsEventLogger.addEvent(
            FirebaseAnalytics.getInstance(requireContext()), "click_on_adjustment"
        )
    }

    override fun onBubbleText() {
        if (isProcessing()) return
        viewModel.startDebounce()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_BUBBLE_TEXT)
        // Requires a loaded image: the non-null assertion throws if mainBitmap has no value yet.
        val inputBitmap: Bitmap = viewModel.mainBitmap.value!!
        val listener = processListener
        val bubbleFragment = BubbleTextFragment()
        bubbleFragment.sourceBitmap = inputBitmap
        bubbleFragment.processListener = listener
        showFragment(
            this, bubbleFragment, R.id.fragmentContainer, true,
            "BubbleTextFragment", 60
        )
        AnalyticsEventLogger.addEvent(
            FirebaseAnalytics.getInstance(requireContext()), "click_on_bubble_text"
        )
    }

    override fun onShow() {
        if (isProcessing()) return
        viewModel.startDebounce()
        // postValue applies both cleared flags later on the main thread, not immediately.
        viewModel.isBackgroundBusy.postValue(false)
        viewModel.isMainBitmapBusy.postValue(false)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_NORMAL_TEXT)
        // With no current item, opens text entry; otherwise it opens the edit panel for that item.
        if (binding!!.textView.currentItem.value == null) {
            openTextInputDialog()
        } else {
            openTextEditFragment()
        }
    }

    override fun onTransformFinished() {
        openTextInputDialog()
    }

    /**
     * Prefills the dialog with the current item's text, or with an empty value for new text.
     * Confirming applies the text and any exception is swallowed, and cancelling closes the text
     * panel; the dialog has no back-stack entry.
     */
    fun openTextInputDialog() {
        val existingText: String? = if (binding!!.textView.currentItem.value == null) "" else
            (binding!!.textView.currentItem.value as TextItem?)?.text

        val callback = object : TextInputDialogFragment.Callback {
            override fun onTextConfirmed(text: String) {
                try {
                    applyTextInput(text)
                } catch (ignored: Exception) {
                }
            }

            override fun onCancelled() {
                onPathSelected("TextFragmentNew")
            }
        }

        val dialog = TextInputDialogFragment()
        dialog.callback = callback
        val args = Bundle()
        args.putString("text", existingText)
        dialog.arguments = args

        showFragment(
            this, dialog, R.id.fragmentContainer, false,
            "TextInputDialog", 60
        )
    }

    /**
     * Hands the panel the current item and its style settings, closes any panel tagged
     * SubFragmentTag and hides the sticker panel first, so only the text panel is open.
     */
    fun openTextEditFragment() {
        val textFragment = TextFragment()
        textFragment.parentListener = this
        val existingItem: TextItem? = binding!!.textView.currentItem.value as TextItem?
        textFragment.savedState = existingItem
        if (existingItem != null) {
            textFragment.textConfig = existingItem.configItem
        }
        onPathSelected("SubFragmentTag")
        onSelectionCleared()
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.layout_anim_slide_up,
                R.anim.layout_anim_slide_up,
                0,
                0
            )
            // The tag and the back-stack name are both TextFragmentNew, so onPathSelected with
            // that tag pops this panel together with everything added above it.
            transaction.add(
                R.id.textFragmentContainer,
                textFragment,
                "TextFragmentNew"
            )
            transaction.addToBackStack("TextFragmentNew")
            // commitAllowingStateLoss avoids the exception a plain commit throws after the state
            // is saved; any other failure is swallowed.
            transaction.commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pops the named back-stack entry inclusively, then removes any progress screen from the
     * parent manager. Any exception in either step is swallowed.
     */
    override fun onPathSelected(scriptsTag: String?) {
        try {
            childFragmentManager.findFragmentByTag(scriptsTag)
            childFragmentManager.popBackStack(scriptsTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragmentManager = this.parentFragmentManager

            val progressFragment = fragmentManager.findFragmentByTag("ProgressScreenFragment")

            progressFragment?.let {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(it)
                transaction.commit()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * itemId is the output's long side in pixels. For itemId 2048, a 1024x1536 frame and a
     * 720x1080 view, the frame factor is 2048/1536 ≈ 1.333 and exportScale is 2048/1080 ≈ 1.896.
     */
    override fun onFileReady(itemId: Int, outputFormat: String, sourcePath: String?) {
        val artifactWidth = itemId.toFloat()
        val currentFrameBitmap: Bitmap = viewModel.frameBitmap.value!!
        val artifactMatrixFactor = (artifactWidth / max(
            currentFrameBitmap.width,
            currentFrameBitmap.height
        ).toFloat())

        val viewSizeX: Float = binding!!.templateView.measuredWidth.toFloat()

        val exportScale = artifactWidth / max(
            viewSizeX, binding!!.templateView.measuredHeight.toFloat()
        )

        val collectedEffects = ArrayList<Any>()
        // The list order is the view model's ordered effects, then the bitmap overlay, then the
        // stickers, then the text.
        collectedEffects.addAll(viewModel.buildOrderedEffectsList())

        // Copies the view's image matrix, so later changes to the view leave this transform as it
        // is.
        val baseTransform =
            Matrix(binding!!.templateView.imageMatrix)
        val artifactAlignmentTransform = Matrix().apply { postScale(exportScale, exportScale) }

        val mainBitmapWidth = viewModel.mainBitmap.value!!.width
        viewModel.mainBitmap.value!!.height

        val imageProcessor = BitmapOverlayEffect(
            binder = baseTransform,
            artifactMatrix = artifactAlignmentTransform,
            artifactMatrixFactor = artifactMatrixFactor,
            baseLength = mainBitmapWidth,
            templatePath = viewModel.buildTemplatePath(),
            bitmapLoader = viewModel.bitmapLoader!!
        )
        collectedEffects.add(imageProcessor)

        // The sticker and text renderers each get their own matrix scaled by 1/exportScale, about
        // 0.527 in the example above.
        val globalEffectsMatrix = Matrix().apply {
            val inverseScale = 1F / exportScale
            postScale(inverseScale, inverseScale)
        }

        val effectRenderer = OverlayRenderer(
            touchMatrix = globalEffectsMatrix,
            items = binding!!.stickerView.getBank(),
            paint = binding!!.stickerView.mBitmapPaint,
            maxSize = (max(currentFrameBitmap.width, currentFrameBitmap.height) * artifactMatrixFactor).toInt()
        )
        collectedEffects.add(effectRenderer)

        val fontEffectsMatrix = Matrix().apply {
            val inverseScale = 1F / exportScale
            postScale(inverseScale, inverseScale)
        }

        val fontEffectRenderer = TextStickerRenderer(
            binder = fontEffectsMatrix,
            mDrawingCache = binding!!.textView,
            maxHeight = (currentFrameBitmap.height * artifactMatrixFactor).toInt(),
            maxWidth = (currentFrameBitmap.width * artifactMatrixFactor).toInt()
        )
        collectedEffects.add(fontEffectRenderer)

        // The sticker transform and the text selection are reset after both renderers have been
        // built and before the hand-off.
        binding!!.stickerView.resetTransform()
        binding!!.textView.clearSelection()

        // The ids are copied before selectedIds is cleared below, so the set handed over keeps
        // them.
        val standardActiveStories = LinkedHashSet<Int>()
        standardActiveStories.addAll(viewModel.selectedIds)
        val usedStickerIds = viewModel.collectUsedStickerIds(binding!!.stickerView.getBank())
        saveTrackedItems(
            standardActiveStories, usedStickerIds,
            FeatureType.Sticker
        )
        TypeMapper.sendFinalList(
            requireContext(),
            TypeMapper.buildSetLists(
                listOf(linkedSetOf(viewModel.template.id)),
                listOf(FeatureType.PhotoTemplate)
            )
        )
        // Cleared only after both the sticker report and the template report, so each of them sees
        // the ids.
        viewModel.selectedIds.clear()

        val standardInactiveStories = LinkedHashSet<Int>()
        // The same copy-then-clear order applies to the font ids.
        standardInactiveStories.addAll(viewModel.removedIds)
        val usedFontIds = viewModel.collectUsedFontIds(binding!!.textView.bank)
        saveTrackedItems(
            standardInactiveStories, usedFontIds,
            FeatureType.Font
        )
        viewModel.removedIds.clear()

        viewModel.clearCompositionState()
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE)

        // Passes sourcePath as an empty string when it is null; the call is skipped entirely when
        // no parent listener was found.
        this.editorListener?.onBitmapReady(
            viewModel.mainBitmap.value!!,
            viewModel.currentName,
            outputFormat,
            itemId,
            sourcePath ?: "",
            collectedEffects
        )
    }

    override fun onFileFailed(
        errorCode: Int,
        outputFormat: String,
        failedScriptUrl: String?,
    ) {
    }

    /**
     * Adds the sticker from the given path, records its id among the tried sticker ids, and logs
     * the id.
     */
    override fun onFailure(itemId: Int, stickerPath: String) {
        binding!!.stickerView.loadAndAddSticker(itemId, stickerPath)
        viewModel.selectedIds.add(itemId)
        AnalyticsEventLogger.addEvent(itemId)
    }

    /**
     * A null path returns before anything happens, so the font id is neither recorded nor logged.
     */
    override fun onFontLoaded(itemId: Int, sourcePath: String?) {
        binding!!.textView.setItemText(itemId, sourcePath ?: return)
        viewModel.removedIds.add(itemId)
        AnalyticsEventLogger.addEvent(itemId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Walk up the parent fragments until one handles the save result
            var editor: androidx.fragment.app.Fragment? = this.parentFragment
            // Stops at the nearest ancestor that implements BitmapSaveCallback; a fragment with no
            // such ancestor gets null.
            while (editor != null && editor !is BitmapSaveCallback) {
                editor = editor.parentFragment
            }
            if (editor != null) {
                this.editorListener = editor as BitmapSaveCallback
            }
        } catch (_: Exception) {
        }

        // Runs the setup that setupViews put off while the fragment was not yet added.
        if (pendingEditTools) setupViews()
    }

    fun isProcessing(): Boolean {
        // A save in progress, or isLoading being true, counts as busy; a null isLoading counts as
        // not loading.
        return viewModel.run { isSavePending || isLoading.value == true }
    }

    /** The busy check of the undo and redo buttons (ClickHandler3 10, ViewClickHandler 11). */
    fun isBusy(): Boolean = isProcessing()

    fun saveTrackedItems(
        freshIds: LinkedHashSet<Int>,
        staleIds: LinkedHashSet<Int>,
        featureType: FeatureType,
    ) {
        // Reports both id sets for the feature type, whether the saved set is empty or not.
        TypeMapper.sendTriedAndSavedLists(requireContext(), freshIds, staleIds, featureType)
        // Stale ids are queued only when TypeMapper.hasValidItems accepts them. Fresh ids are
        // tracked either way.
        if (TypeMapper.hasValidItems(staleIds)) {
            viewModel.pushUsageEntry(
                TypeMapper.buildSetLists(listOf(staleIds), listOf(featureType))
            )
        }
    }

    /**
     * The save button (SaveButtonListener kind 11): asks for the format and the size; the choice
     * comes back in onFileReady, which composes the template and hands it to the save screen.
     */
    fun saveTemplate() {
        if (isProcessing()) return
        viewModel.startDebounce()
        val selector = FormatResSelectorFragment()
        selector.listener = this
        selector.resX = viewModel.maxSize
        showFragment(selector, R.id.fragmentContainer, true, false, "FORMAT_RES_SCREEN")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE_CLICK)
    }

    /**
     * The export state (ExportStateObserver kind 12): the save button stays off while a save is
     * being composed, so it cannot start twice.
     */
    fun onExportState(state: Any?) {
        if (!isBindingReady) return
        // Only the value true disables the button; null or any other value enables it.
        binding!!.saveButton.isEnabled = state != true
    }

    /**
     * The busy state (ProgressStateObserver kind 13): the tools strip is dimmed and takes no taps
     * while the editor is busy.
     */
    fun onProgressState(state: Any?) {
        if (!isBindingReady) return
        // For example, true dims the strip to 0.5 and disables it, while null counts as idle.
        val busy = state == true
        binding!!.bottomPanel.alpha = if (busy) 0.5f else 1f
        binding!!.bottomPanel.isEnabled = !busy
    }

    /**
     * Whether the editor can still act on its views (reset runs from dialogs and back presses that
     * may come after the view is gone).
     */
    fun canProceed(): Boolean = isBindingReady

    /**
     * The last text was deleted: nothing is left to edit, so the text tools close.
     */
    override fun onLastItemRemoved() {
        // The selection is cleared before the text panel is popped.
        binding!!.textView.clearSelection()
        onPathSelected("TextFragmentNew")
    }
}

/** The template editor's view model under the name its code and its listeners use. */
val TemplateEditFragment.viewModel: TemplateEditViewModel
    get() = getViewModel()

/**
 * Shows fragment in containerId of host, the form the template editor calls; the last value (the
 * delay the host's helper took) is not used by BaseBindingFragment3.showFragment, which guards
 * against repeated requests itself.
 */
fun showFragment(
    host: BaseBindingFragment3<*, *>,
    fragment: Fragment,
    containerId: Int,
    addToBackstack: Boolean,
    tag: String,
    delay: Int
) = host.showFragment(fragment, containerId, addToBackstack, false, tag)

/** Removes fragment from the fragment manager that holds it. */
fun closeFragment(fragment: Fragment) {
    try {
        // If the fragment is no longer attached to a manager, parentFragmentManager throws and the
        // exception is swallowed; commitAllowingStateLoss lets the removal also run after the
        // state is saved.
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    } catch (ignored: Exception) {
    }
}

/**
 * Lets the editor refer to the renderer and overlay types by the item names its bank maps use.
 */
typealias TextItem = ArtTextRenderer

typealias StickerItem = OverlayModel

typealias BaseEditorBinding = StickerEditorBinding

/** A text item's style settings, under the name the text tools take them by. */
val TextItem.configItem: TextConfiguration
    get() = helper

/** The text as the user typed it, before case changes, under the names the editor calls. */
fun TextStickerView.getGivenText(): String = givenText

/**
 * Stores the base text that the case modes in onColorChanged are derived from.
 */
fun TextStickerView.setGivenText(text: String) {
    givenText = text
}

/** Lays every text out again after its text or style was edited. */
fun TextStickerView.resetItemsLayout() {
    // Lays out every item in the bank and then redraws once, rather than once per item.
    for (item in bank.values) item.layoutText()
    invalidate()
}

/** The case changes give the text as a nullable value; nothing is set when there is none. */
fun TextStickerView.setText(text: String?) {
    if (text != null) setText(text)
}
