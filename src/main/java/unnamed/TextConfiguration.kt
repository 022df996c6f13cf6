package unnamed

import com.draranor.feature_sticker.model.ArtFontModel

/**
 * Opacities default to 255f, the top of an 8-bit alpha range. The first six fields are fixed once
 * built; the rest can change.
 */
data class TextConfiguration(
    val fontColor: String? = null,
    val labelColor: String? = null,
    val borderColor: String? = null,
    val fontOpacity: Float = 255f,
    val labelOpacity: Float =255f,
    val borderWidth: Float = 5f,
    var shadowThickness: Float = 0f,
    var charWidth: Float=0f,
    var shadowDegree: Float=0f,
    var lineWidth: Float=2f,
    var curveWidth: Float=0f,
    var fontStyle: FontModel? = null,
    var artFontModel: ArtFontModel? = null
) {
    /*
     * The names the text screen's lists and sliders use: the art font style, the font (as a
     * style's font and as the picked font) and the shadow size.
     */
    var location: ArtFontModel?
        get() = artFontModel
        set(value) {
            artFontModel = value
        }
    var title: FontModel?
        get() = fontStyle
        set(value) {
            fontStyle = value
        }
    var shadowRadius: Float
        get() = shadowThickness
        set(value) {
            shadowThickness = value
        }
    var selectedFont: FontModel?
        get() = fontStyle
        set(value) {
            fontStyle = value
        }
}
