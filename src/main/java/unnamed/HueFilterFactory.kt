package unnamed

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

/**
 * Colour filters that turn the hue of what they paint.
 */
object HueFilterFactory {

    /**
     * A filter rotating hues by degrees; a negative value (the blend views' "no hue" value) gives
     * no filter.
     */
    @JvmStatic
    fun create(degrees: Float): ColorFilter? {
        if (degrees < 0f) return null
        val radians = Math.toRadians(degrees.toDouble())
        val cos = Math.cos(radians).toFloat()
        val sin = Math.sin(radians).toFloat()
        // Rotation about the grey axis in luminance-weighted RGB (the usual hue-rotate matrix).
        val lr = 0.213f
        val lg = 0.715f
        val lb = 0.072f
        val matrix = ColorMatrix(
            floatArrayOf(
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0f, 0f,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0f, 0f,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
        return ColorMatrixColorFilter(matrix)
    }
}
