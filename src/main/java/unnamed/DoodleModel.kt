/*
 * Data class for one doodle: start and end coordinates, path points, CustomDoodleView type, outer
 * rectangle points, unmapped endpoints, colour, stroke width and rotation angle.
 */
package unnamed

import android.graphics.PointF

import com.welvaria.photoeditor.customViews.CustomDoodleView

import java.util.ArrayList

data class DoodleModel(
    val sxPoint: Float,
    val syPoint: Float,
    val exPoint: Float,
    val eyPoint: Float,
    val pathPoints: ArrayList<PointF>,
    val doodleType: CustomDoodleView.DoodleType,
    val outerRectPoints: ArrayList<PointF>,
    val unMappedStart: PointF,
    val unMappedEnd: PointF,
    val doodleColor: Int,
    val strokeWidth: Float,
    val rotateAngle: Float
)
