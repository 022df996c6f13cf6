/*
 * Multiplies a point by scaleX and scaleY; both start at 0, giving (0, 0) until they are assigned.
 */
package unnamed

import android.graphics.PointF

class PointScaler(config: CollageConfig) {
    val items = ArrayList<CollageLayout>()
    var scaleX = 0.0f
    var scaleY = 0.0f

    public fun scalePoint(x: Float, y: Float): PointF {
        return PointF(x * scaleX, y * scaleY)
    }

}
