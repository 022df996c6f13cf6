package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R

/**
 * Routes the app to its screens. openScreen opens the editor on a photo; the open* tool methods
 * open one tool over the editor that is showing (tag "EditImageScreen"), handing it the editor's
 * current bitmap and the listener that brings the tool's result back into the editor's history.
 * With no editor showing, a tool method does nothing.
 */
class ScreenNavigator(val activity: FragmentActivity) {

    /**
     * Opens the editor on imageUri. screenTag names the screen the user asked for: the editor
     * opens that tool as soon as the photo is loaded when it is one of its own (DelegatingCallback
     * kind 3), and "EditImageScreen" opens just the editor. selectionIndex is the item to
     * preselect there.
     */
    fun openScreen(imageUri: String, screenTag: String, selectionIndex: Int = 0) {
        val editor = EditImageFragment()
        editor.arguments = Bundle().apply {
            putString(EditImageFragment.KEY_IMAGE_URI, imageUri)
            putString(EditImageFragment.KEY_SOURCE_SCREEN, screenTag)
            putInt(EditImageFragment.KEY_SELECTION_INDEX, selectionIndex)
        }
        showFragment(editor, EditImageFragment.TAG)
    }

    /**
     * Shows fragment as a screen of the activity, on the back stack, under tag.
     */
    fun showFragment(fragment: Fragment, tag: String) {
        MainActivity.loadFragment(activity as MainActivity, fragment, true, false, tag)
    }

    private fun editor(): EditImageFragment? =
        activity.supportFragmentManager.findFragmentByTag(EditImageFragment.TAG) as? EditImageFragment

    fun openCrop() {
        val editor = editor() ?: return
        val cropTools = CropToolsFragment()
        cropTools.listener = editor
        editor.showSubTools(cropTools)
    }

    /** The filter screen: GpuFilterFragment in its filter layout. */
    fun openGpuFilter() {
        val editor = editor() ?: return
        val filterFragment = GpuFilterFragment()
        filterFragment.sourceBitmap = editor.currentBitmap()
        filterFragment.progressController = editor.processListener
        filterFragment.useAltLayout = false
        editor.showTool(filterFragment, "GpuFilterScreen")
    }

    /** The adjust screen: GpuFilterFragment in its adjust layout. */
    fun openAdjust() {
        val editor = editor() ?: return
        val adjustFragment = GpuFilterFragment()
        adjustFragment.sourceBitmap = editor.currentBitmap()
        adjustFragment.progressController = editor.processListener
        adjustFragment.useAltLayout = true
        editor.showTool(adjustFragment, "GpuFilterScreen")
    }

    fun openTransform() {
        val editor = editor() ?: return
        editor.showTool(TransformImageFragment(), "TransformImageFragment")
    }

    /** The draw group's panel: magic brush, pen and mosaic. */
    fun openDrawTools() {
        val editor = editor() ?: return
        val drawTools = DrawToolsFragment()
        drawTools.drawToolsController = editor
        editor.showSubTools(drawTools)
    }

    /** The text group's panel: normal text or bubble text. */
    fun openTextTools() {
        val editor = editor() ?: return
        val textTools = TextToolsFragment()
        textTools.callback = editor
        editor.showSubTools(textTools)
    }

    /** The effects menu: light fx, neon, drip, splash, background, motion and overlay. */
    fun openEffectsTools() {
        val editor = editor() ?: return
        val effectsTools = EffectsToolsFragment()
        effectsTools.effectListener = editor
        editor.showSubTools(effectsTools)
    }

    fun openSplash() {
        val editor = editor() ?: return
        val splashFragment = SplashEffectFragment()
        splashFragment.sourceBitmap = editor.currentBitmap()
        splashFragment.effectJob = editor.effectResultListener
        editor.showTool(splashFragment, "SplashFragment")
    }

    fun openMotion() {
        val editor = editor() ?: return
        val motionFragment = MotionEffectFragment()
        motionFragment.sourceBitmap = editor.currentBitmap()
        motionFragment.pendingImportJob = editor.effectResultListener
        editor.showTool(motionFragment, "MotionFragment")
    }

    /** Magic brushes. */
    fun openDraw() {
        val editor = editor() ?: return
        val drawFragment = DrawFragment()
        drawFragment.unDoRedo = editor.processListener
        editor.showTool(drawFragment, "DrawFragment")
    }

    /** Pen: free lines, shapes and arrows. */
    fun openDoodle() {
        val editor = editor() ?: return
        editor.showTool(DoodlesFragment(), "DoodlesFragment")
    }

    fun openMosaicDraw() {
        val editor = editor() ?: return
        editor.showTool(MosaicDrawFragment(), "MOSAIC_DRAW_SCREEN")
    }

    /**
     * Adds a second photo over the edited one; bitmap is the edited photo (the screen picks the
     * second photo itself).
     */
    fun openAddImage(bitmap: android.graphics.Bitmap) {
        val editor = editor() ?: return
        val addImageFragment = AddImageFragment()
        addImageFragment.addedBitmap = bitmap
        addImageFragment.closeListener = editor.addImageListener
        editor.showTool(addImageFragment, "AddImageFragment")
    }

    fun openBlur() {
        val editor = editor() ?: return
        val blurFragment = BlurFragment()
        blurFragment.sourceBitmap = editor.currentBitmap()
        blurFragment.progressDialog = editor.effectResultListener
        editor.showTool(blurFragment, "BlurFragment")
    }

    fun openLightFx() {
        val editor = editor() ?: return
        val lightFxFragment = LightfxImageFragment()
        lightFxFragment.sourceBitmap = editor.currentBitmap()
        lightFxFragment.blendController = editor.effectResultListener
        editor.showTool(lightFxFragment, "LightfxImageFragment")
    }

    fun openDoubleExposure() {
        val editor = editor() ?: return
        val doubleExposureFragment = DoubleExposureFragment()
        doubleExposureFragment.sourceBitmap = editor.currentBitmap()
        doubleExposureFragment.doubleExposureSession = editor.addImageListener
        editor.showTool(doubleExposureFragment, "DOUBLE_EXPOSURE_SCREEN")
    }

    fun openNeonEffect() {
        val editor = editor() ?: return
        val neonFragment = NeonEffectFragment()
        neonFragment.sourceBitmap = editor.currentBitmap()
        neonFragment.imageSelectionCallback = editor.effectResultListener
        editor.showTool(neonFragment, "NEON_EFFECT_SCREEN")
    }

    fun openBubbleText() {
        val editor = editor() ?: return
        val bubbleTextFragment = BubbleTextFragment()
        bubbleTextFragment.sourceBitmap = editor.currentBitmap()
        bubbleTextFragment.editSession = EditImageProcessListener(editor)
        editor.showTool(bubbleTextFragment, "BubbleTextFragment")
    }

    fun openDrip() {
        val editor = editor() ?: return
        val dripFragment = DripEffectFragment()
        dripFragment.sourceBitmap = editor.currentBitmap()
        dripFragment.effectPanelController = editor.effectResultListener
        editor.showTool(dripFragment, "DripFragment")
    }

    fun openOverlayImage() {
        val editor = editor() ?: return
        val overlayFragment = OverlayImageFragment()
        overlayFragment.initialBitmap = editor.currentBitmap()
        overlayFragment.blendingHelper = editor.effectResultListener
        editor.showTool(overlayFragment, "OverlayImageFragment")
    }

    fun openBgEffect() {
        val editor = editor() ?: return
        val bgEffectFragment = BgEffectFragment()
        bgEffectFragment.pendingBitmap = editor.currentBitmap()
        bgEffectFragment.maskTracker = editor.effectResultListener
        editor.showTool(bgEffectFragment, "BGEffectFragment")
    }

    fun openCutout() {
        val editor = editor() ?: return
        val cutoutFragment = CutoutScreenFragment()
        cutoutFragment.inputBitmap = editor.currentBitmap()
        cutoutFragment.editorCallback = editor.effectResultListener
        editor.showTool(cutoutFragment, "CutoutScreenFragment")
    }

    fun openSticker() {
        val editor = editor() ?: return
        val picker = StickerPickerFragment()
        // A picked sticker goes onto the editor's sticker layer; back closes the picker.
        picker.stickerListener = object : ActionListener {
            override fun onCancel() {
                editor.removeFragmentByTag(editor.childFragmentManager, "StickerFragment")
            }

            override fun onFailure(item: Int, mapping: String) {
                editor.binding.stickerView.loadAndAddSticker(item, mapping)
            }
        }
        editor.showTool(picker, "StickerFragment")
    }

    /**
     * The text tool: with no text chosen on the editor's text layer the text dialog opens
     * (TextInputCallback adds the typed text and comes back here); a chosen text opens the text
     * screen on it.
     */
    fun openText() {
        val editor = editor() ?: return
        val item = editor.binding.textStickerView.currentItem.value ?: return openTextInput(editor, "")
        val textFragment = TextFragment()
        textFragment.parentListener = editor.textEditListener
        textFragment.savedState = item
        textFragment.textConfig = item.configItem
        editor.showTool(textFragment, "TextFragmentNew")
    }

    /** The text dialog over the editor, showing text. */
    fun openTextInput(editor: EditImageFragment, text: String) {
        val dialog = TextInputDialogFragment()
        dialog.callback = TextInputCallback(editor)
        dialog.arguments = Bundle().apply { putString("text", text) }
        editor.isTextInputOpen = true
        editor.showFragment(dialog, R.id.fragmentContainer, false, false, "TextInputDialog")
    }

    /**
     * The fit screen on the editor's photo: its result becomes a history step, with the packs and
     * frames it tried and kept.
     */
    fun openFitImage() {
        val editor = editor() ?: return
        val fitFragment = FitImageFragment()
        fitFragment.sourceBitmap = editor.currentBitmap()
        fitFragment.toolHost = object : ImageProcessingCallback {
            override fun onReset() {
                editor.sharedViewModel.isProcessing.value = false
            }

            override fun onBitmapReady(image: android.graphics.Bitmap, imageProcessor: ImageProcessor) =
                editor.applyToolResult(image, imageProcessor)

            override fun onLayoutsComputed(
                freeTypeAspectRatioLayout: List<Set<Int>>,
                flatTypeAspectRatioLayout: List<Set<Int>>,
                computedLayouts: List<CollageSection?>
            ) = editor.applyHistoryState(freeTypeAspectRatioLayout, flatTypeAspectRatioLayout, computedLayouts.filterNotNull())
        }
        editor.showTool(fitFragment, "FitImageFragment")
    }
}
