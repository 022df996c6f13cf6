package unnamed

/**
 * Maps the JSON keys font_path and text_size.
 */
data class PatternModel(
    @field:JsonName("font_path")
    val fontPath: String,
    @field:JsonName("text_size")
    val textSize: Float
)
