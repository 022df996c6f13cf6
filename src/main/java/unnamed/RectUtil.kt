package unnamed

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Rect and point helpers for the touch views, and the app's storage root. filesPath is set once by
 * ApplicationLoader to the canonical files directory; packs, caches and downloads live under it.
 */
object RectUtil {

    @JvmField
    var filesPath: String = ""

    /** The cache folder under filesPath. */
    @JvmStatic
    fun getCachePath(): String = "$filesPath/cache"

    /**
     * Turns the point about (centerX, centerY) by degrees, in place. Point coordinates are
     * rounded to whole pixels.
     */
    @JvmStatic
    fun rotatePoint(point: Point, centerX: Float, centerY: Float, degrees: Float) {
        val rotated = rotated(point.x.toFloat(), point.y.toFloat(), centerX, centerY, degrees)
        point.set(rotated.x.roundToInt(), rotated.y.roundToInt())
    }

    @JvmStatic
    fun rotatePoint(point: PointF, centerX: Float, centerY: Float, degrees: Float) {
        val rotated = rotated(point.x, point.y, centerX, centerY, degrees)
        point.set(rotated.x, rotated.y)
    }

    /**
     * Moves the rect so that its centre turns about (centerX, centerY) by degrees; its size stays.
     * A rect turned about its own centre does not move.
     */
    @JvmStatic
    fun rotateRect(rect: RectF, centerX: Float, centerY: Float, degrees: Float) {
        val center = rotated(rect.centerX(), rect.centerY(), centerX, centerY, degrees)
        rect.offset(center.x - rect.centerX(), center.y - rect.centerY())
    }

    /**
     * Scales the rect about its own centre. Example: (0, 0, 100, 50) by 2 gives (-50, -25, 150,
     * 75).
     */
    @JvmStatic
    fun scaleRect(rect: RectF, scale: Float) {
        val halfWidth = rect.width() * scale / 2f
        val halfHeight = rect.height() * scale / 2f
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
    }

    private fun rotated(x: Float, y: Float, centerX: Float, centerY: Float, degrees: Float): PointF {
        val radians = Math.toRadians(degrees.toDouble())
        val cosA = cos(radians)
        val sinA = sin(radians)
        val dx = (x - centerX).toDouble()
        val dy = (y - centerY).toDouble()
        return PointF(
            (centerX + dx * cosA - dy * sinA).toFloat(),
            (centerY + dx * sinA + dy * cosA).toFloat()
        )
    }
}
