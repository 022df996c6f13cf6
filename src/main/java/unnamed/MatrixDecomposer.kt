package unnamed

/**
 * Works on the nine values of an android.graphics.Matrix (getValues order: scaleX, skewX,
 * transX, skewY, scaleY, transY, persp0, persp1, persp2).
 *
 * The save paths keep a layer's placement as a matrix from bitmap space to view space; inverse()
 * gives the matrix back from view space to bitmap space, which is what they post-concatenate
 * onto strokes, stickers and masks drawn in view space before drawing them on the bitmap.
 */
class MatrixDecomposer(private val values: FloatArray) {

    /**
     * The inverse matrix. A matrix that cannot be inverted (determinant 0, e.g. a zero scale)
     * gives the identity, so the layer is drawn untransformed.
     */
    fun inverse(): MatrixDecomposer {
        val a = values[0].toDouble(); val b = values[1].toDouble(); val c = values[2].toDouble()
        val d = values[3].toDouble(); val e = values[4].toDouble(); val f = values[5].toDouble()
        val g = values[6].toDouble(); val h = values[7].toDouble(); val i = values[8].toDouble()
        val c00 = e * i - f * h
        val c01 = c * h - b * i
        val c02 = b * f - c * e
        val det = a * c00 + d * c01 + g * c02
        if (det == 0.0) {
            return MatrixDecomposer(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
        }
        val inverted = doubleArrayOf(
            c00, c01, c02,
            f * g - d * i, a * i - c * g, c * d - a * f,
            d * h - e * g, b * g - a * h, a * e - b * d
        )
        return MatrixDecomposer(FloatArray(9) { (inverted[it] / det).toFloat() })
    }

    /**
     * A copy of the nine values, ready for Matrix.setValues.
     */
    fun toValues(): FloatArray = values.copyOf()
}
