package unnamed

object DistanceMath {

    /**
     * Squared distance of two points given by one axis as (a, b, a - b) and the other axis already
     * squared. Example: a = 5, b = 1, diff = 4 and 9 give 16 + 9 = 25.
     */
    @JvmStatic
    fun sumOfSquares(a: Float, b: Float, diff: Float, otherSquared: Float): Float {
        return (a - b) * diff + otherSquared
    }
}
