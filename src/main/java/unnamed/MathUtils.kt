package unnamed

object MathUtils {

    /**
     * Places a fraction of the span from start to end, counted from base. Example: end 400,
     * start 100, fraction 0.5 and base 100 give 250.
     */
    @JvmStatic
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float {
        return (end - start) * fraction + base
    }
}
