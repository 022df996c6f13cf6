package unnamed

/**
 * The blur panel's listener (the collage host). Told the blurred background the user picked:
 * which photo (spacingH; one past the last photo is the canvas background) and how strong the
 * blur is (spacingV).
 */
interface MaterialColorToolsListener {
    fun applySettings(settings: SpacingDecoration?)

    /** The blur panel's save button: the collage is saved (format and size first). */
    fun onSaveCollageClicked()
}
