package unnamed

// Represents a white point with the chromaticity coordinates x and y
data class WhitePoint(val x: Float, val y: Float) {
    /**
     * Normalises to Y = 1. For example, (0.3127, 0.329) gives about (0.9505, 1, 1.0891); y of 0
     * gives infinite or NaN components.
     */
    fun toXyz(): FloatArray {
        val X = x / y
        val Y = 1f
        val Z = (1f - x - y) / y
        return floatArrayOf(X, Y, Z)
    }
}
