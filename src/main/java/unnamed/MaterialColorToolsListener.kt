package unnamed

/**
 * Told the blurred background the user picked: which photo (spacingH; one past the last photo is
 * the canvas background) and how strong the blur is (spacingV).
 */
interface MaterialColorToolsListener {
    fun applySettings(settings: SpacingDecoration?)
}
