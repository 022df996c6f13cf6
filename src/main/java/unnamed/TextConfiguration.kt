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
)
