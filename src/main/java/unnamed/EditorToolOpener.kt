package unnamed

/**
 * What the editor's tools bar asks of its host: open one tool, or open and close the sub-panel of
 * a tool group (transform, effects, draw, text). EditImageFragment implements it and opens each
 * tool through its ScreenNavigator.
 */
interface EditorToolOpener {
    fun closeToolGroup()

    fun openToolGroup(tool: EditTool)

    fun openRatioCrop()

    fun openFilter()

    fun openAdjust()

    fun openFit()

    fun openSticker()

    fun openAddImage()

    fun openDoubleExposure()

    fun openBlur()

    fun openCutout()
}
