/*
 * Scales a point by scaleX and scaleY; both start at 0, so (3, 4) maps to (0, 0) until they are
 * set.
 */
package unnamed

import android.graphics.PointF

internal class ScaledPointMapper(config: CollageConfig) {
    var scaleX: Float = 0f
    var scaleY: Float = 0f
    val points = arrayListOf<CollageTemplate>()

    fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * scaleX, y * scaleY)
    }

}
