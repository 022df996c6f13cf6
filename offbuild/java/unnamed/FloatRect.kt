/*
 * Immutable rectangle given by its four edges, with field-by-field equality and a Rect.fromLTRB
 * text form.
 */
package unnamed

class FloatRect(left: Float, top: Float, right: Float, bottom: Float) {
    val left: Float

    val top: Float

    val right: Float

    val bottom: Float

    /**
     * Equal only to another FloatRect whose four edges all compare equal, checked left, top,
     * right, then bottom.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatRect) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Folds the four edge hashes in left, top, right, bottom order, multiplying the running value
     * by 31 before each addition.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String =
        "Rect.fromLTRB(${format(left)}, ${format(top)}, ${format(right)}, ${format(bottom)})"

    init {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }
}
