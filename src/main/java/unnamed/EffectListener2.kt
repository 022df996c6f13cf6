package unnamed

/**
 * What a tool group's panel asks of the editor when one of its buttons is tapped. The draw panel
 * (DrawToolsFragment): onCloseClicked opens the magic brushes, clear the mosaic, onClose the pen,
 * clearSelection closes the panel on back. The crop panel (CropToolsFragment): onAction and
 * onButtonClicked open the crop screen. The text panel (TextToolsFragment): onToolClicked opens the
 * text tool, onTextToolsClick the bubble text tool.
 */
interface EffectListener2 {
    fun onCloseClicked()

    fun clear()

    fun onClose()

    fun clearSelection()

    fun onAction()

    fun onButtonClicked()

    fun onToolClicked()

    fun onTextToolsClick()

    /**
     * The effects menu (EffectsToolsFragment): the effect of that option type was tapped (1 drip,
     * 2 light fx, 3 neon, 4 splash, 5 background, 6 motion, 7 overlay).
     */
    fun onEffectSelected(optionType: Int)
}
