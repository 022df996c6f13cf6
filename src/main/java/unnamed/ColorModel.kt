package unnamed

/**
 * One swatch of the colour lists (doodle, border, bubble text, text colour). modelId identifies
 * it; the border list uses -1 for its "no border" entry and -2 for its colour-picker entry.
 * colorCodeStr is "#RRGGBB"; secondaryColorCodeStr is the second colour of a two-colour style,
 * e.g. the foreground drawn on a bubble of colorCodeStr. active marks the selected swatch and is
 * changed in place by the view models.
 */
data class ColorModel(
    val modelId: Int,
    val colorCodeStr: String?,
    val secondaryColorCodeStr: String? = null,
    val isColorPicked: Boolean = false,
    var active: Boolean = false,
    val isNone: Boolean = false,
    val isGradient: Boolean = false,
    val resetItem: Boolean = false,
    val snapItem: Boolean = false
) : BaseRemoteModel() {
    /** The text screen's name for active. */
    var isActive: Boolean
        get() = active
        @JvmName("setIsActive")
        set(value) {
            active = value
        }
}
