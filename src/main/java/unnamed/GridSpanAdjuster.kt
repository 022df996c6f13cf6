package unnamed

object GridSpanAdjuster {

    /**
     * Appends one more corner, at (x, y) with edge weights (previousEdge, nextEdge), to a shaped
     * cell's corner list.
     */
    @JvmStatic
    fun adjust(x: Float, y: Float, previousEdge: Float, nextEdge: Float, corners: ArrayList<ShapeCoordinates>) {
        corners.add(ShapeCoordinates(x, y, previousEdge, nextEdge))
    }
}
