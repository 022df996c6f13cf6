package unnamed

import android.graphics.PointF

/**
 * Only filterVal can change after creation, and it starts at zero.
 */
data class AdjustmentSettings(
    val adjustType: AdjustType,
    var filterVal: Int = 0,
    val arrayPoints: ArrayList<ArrayList<PointF>>?,
    val arrayColors: List<Float>?
)
