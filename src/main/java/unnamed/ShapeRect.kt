package unnamed

/**
 * Bounds of one collage shape; right and bottom are left + width and top + height.
 */
data class ShapeRect(
    val width: Float,
    val height: Float,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
