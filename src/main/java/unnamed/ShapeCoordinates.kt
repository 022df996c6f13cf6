package unnamed

data class ShapeCoordinates(var x: Float, var y: Float, val dx: Float, val dy: Float) {
    /**
     * The printed name differs from the class name; x and y stay mutable.
     */
    override fun toString(): String {
        return "ShapesCoordinatesModel(x=$x, y=$y, dx=$dx, dy=$dy)"
    }
}
