/*
 * Holds a point whose x and y can move, with fixed dx and dy values.
 */
package unnamed

data class ShapeCoordinates(@JvmField var x: Float, @JvmField var y: Float, @JvmField val dx: Float, @JvmField val dy: Float) {
    override fun toString(): String {
        return "ShapesCoordinatesModel(x=$x, y=$y, dx=$dx, dy=$dy)"
    }
}

typealias ShapesPointModel = ShapeCoordinates
