package unnamed

/**
 * Axis-aligned bounds of a collage shape, read from its outline points. A shape without points
 * throws NoSuchElementException.
 */
object ShapeBounds {

    @JvmStatic
    fun getLeft(shape: ShapesDesignModel): Float = shape.shapesPointModels.minOf { it.x }

    @JvmStatic
    fun getTop(shape: ShapesDesignModel): Float = shape.shapesPointModels.minOf { it.y }

    /** Example: points at x 10, 60 and 35 give 50. */
    @JvmStatic
    fun getWidth(shape: ShapesDesignModel): Float =
        shape.shapesPointModels.maxOf { it.x } - getLeft(shape)

    @JvmStatic
    fun getHeight(shape: ShapesDesignModel): Float =
        shape.shapesPointModels.maxOf { it.y } - getTop(shape)
}
