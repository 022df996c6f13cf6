/*
 * Value type for a line segment from a start point to an end point, with every coordinate
 * defaulting to zero.
 */
package unnamed

class Line(
    val startX: Float = 0f, val startY: Float = 0f, // starting point
    val endX: Float = 0f, val endY: Float = 0f // ending point
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Line) return false

        // compareTo treats NaN as equal to NaN and 0f as unequal to -0f, which matches
        // Float.hashCode, so equal lines hash equally.
        if (this.startX.compareTo(other.startX) != 0) return false
        if (this.startY.compareTo(other.startY) != 0) return false
        if (this.endX.compareTo(other.endX) != 0) return false
        if (this.endY.compareTo(other.endY) != 0) return false

        return true
    }

    /**
     * Combines the four coordinates with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = this.startX.hashCode()
        result = 31 * result + startY.hashCode()
        result = 31 * result + endX.hashCode()
        result = 31 * result + endY.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "Line(startX=$startX, startY=$startY, endX=$endX, endY=$endY)"
    }
}
