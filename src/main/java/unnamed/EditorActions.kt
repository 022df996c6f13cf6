package unnamed

/**
 * What the template editor's tools strip (TemplateEditToolsFragment, ToolSelectListener) and its
 * sub-screens ask of the template editor (TemplateEditFragment): one call per tool (replace the
 * photo, crop, filter, adjust, text, bubble text, sticker), leaving, and closing a sub-tool by its
 * tag.
 */
interface EditorActions {
    /** Replace: pick another photo for the template. */
    fun onRetry()

    /** Crop the photo. */
    fun onCancel3()

    /** Filter the photo. */
    fun onSave()

    /** Adjust the photo (the filter screen's adjust panel). */
    fun onAdjust()

    /** Normal text: the text input, or the text tools for the selected text. */
    fun onShow()

    /** Bubble text. */
    fun onBubbleText()

    /** Stickers: the sticker picker. */
    fun onClose()

    /** The sticker panel's cancel: hides it, or leaves the editor. */
    fun onCancel()

    fun onTextPanelClosed()

    /** Back: asks before leaving an edited template. */
    fun onBack()

    /** Leaves the editor without saving. */
    fun reset()

    /** Closes the sub-tool shown under tag (and the progress screen). */
    fun onPathSelected(scriptsTag: String?)
}
