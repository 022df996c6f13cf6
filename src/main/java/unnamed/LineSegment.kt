/*
 * Immutable line between two float points, with value equality, a matching hash and a readable
 * string form.
 */
package unnamed

/**
 * Represents a line identified by its starting and ending X, Y coordinates.
 */
class LineSegment(val startX: Float, val startY: Float, val endX: Float, val endY: Float) {
    /**
     * Float.compare is used instead of ==, so NaN equals NaN while 0.0f and -0.0f differ, in
     * agreement with the bit-based hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineSegment) return false
        if (java.lang.Float.compare(startX, other.startX) != 0) return false
        if (java.lang.Float.compare(startY, other.startY) != 0) return false
        return if (java.lang.Float.compare(endX, other.endX) != 0) false else java.lang.Float.compare(
            endY,
            other.endY
        ) == 0
    }

    /**
     * Folds the bits of the four coordinates in field order with multiplier 31, so equal segments
     * always hash alike while swapping the two ends usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = java.lang.Float.floatToIntBits(startX)
        result = 31 * result + java.lang.Float.floatToIntBits(startY)
        result = 31 * result + java.lang.Float.floatToIntBits(endX)
        result = 31 * result + java.lang.Float.floatToIntBits(endY)
        return result
    }

    override fun toString(): String {
        return "Line(startX=" + startX + ", startY=" + startY + ", endX=" + endX + ", endY=" + endY + ")"
    }
}
