package unnamed

import android.graphics.PointF
import android.graphics.RectF

/**
 * Rect helpers for the collage layout builders.
 */
object GeometryUtil {

    /**
     * The four corners of the rect from topLeft to bottomRight, in the order top-left, top-right,
     * bottom-right, bottom-left. Each corner carries the direction that points into the rect, which
     * LayoutShrinkHelper moves it along to open the border: (1, 1), (-1, 1), (-1, -1), (1, -1).
     */
    @JvmStatic
    fun rectPoints(topLeft: PointF, bottomRight: PointF): ArrayList<ShapeCoordinates> {
        return arrayListOf(
            ShapeCoordinates(topLeft.x, topLeft.y, 1f, 1f),
            ShapeCoordinates(bottomRight.x, topLeft.y, -1f, 1f),
            ShapeCoordinates(bottomRight.x, bottomRight.y, -1f, -1f),
            ShapeCoordinates(topLeft.x, bottomRight.y, 1f, -1f)
        )
    }

    /** The rect spanned by two corners. */
    @JvmStatic
    fun rectFrom(topLeft: PointF, bottomRight: PointF): RectF {
        return RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }
}
