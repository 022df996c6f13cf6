/*
 * Value holder for a shape's size and edges, with equality over all six floats. equals compares
 * each field with Float.compareTo, so NaN equals NaN and 0.0f differs from -0.0f, which keeps it
 * consistent with a hashCode built from each field's Float.hashCode.
 */
package unnamed

internal class ShapesInfo(val width: Float,
                          val height: Float,
                          val left: Float,
                          val top: Float,
                          val right: Float,
                          val bottom: Float) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ShapesInfo -> return false
            this.width.compareTo(other.width) != 0 -> return false
            this.height.compareTo(other.height) != 0 -> return false
            this.left.compareTo(other.left) != 0 -> return false
            this.top.compareTo(other.top) != 0 -> return false
            this.right.compareTo(other.right) != 0 -> return false
            else -> return this.bottom.compareTo(other.bottom) == 0
        }
    }

    /**
     * Folds the six fields in declared order with the multiplier 31, so swapping the left and
     * right values changes the hash.
     */
    override fun hashCode(): Int {
        var result = this.width.hashCode()
        result = 31 * result + this.height.hashCode()
        result = 31 * result + this.left.hashCode()
        result = 31 * result + this.top.hashCode()
        result = 31 * result + this.right.hashCode()
        result = 31 * result + this.bottom.hashCode()
        return result
    }

    /**
     * The printed name is ShapesInfoModel, not the class name.
     */
    override fun toString(): String {
        return "ShapesInfoModel(width=${this.width}, height=${this.height}, left=${this.left}, top=${this.top}, right=${this.right}, bottom=${this.bottom})"
    }
}
