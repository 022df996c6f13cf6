/*
 * Enumerates the seven background options, from blur and custom images to fixed colors.
 */
package unnamed

enum class BackgroundType {
    BLUR,
    CUSTOM_BG,
    CUSTOM_COLOR,
    MATERIAL_COLOR,
    GRADIENT,
    COLOR_BLACK,
    COLOR_WHITE
}
