package unnamed

import android.graphics.PointF

/**
 * One adjust tool's setting. adjustType is the adjust item's type (1 brightness ... 13 grain, see
 * FilterFactory). Only filterVal, the slider value, can change after creation, and it starts at
 * zero; arrayPoints holds the curves, arrayColors a tint's colour channels.
 */
data class AdjustmentSettings(
    val adjustType: Int,
    val arrayPoints: ArrayList<ArrayList<PointF>>?,
    val arrayColors: ArrayList<Float>?,
    var filterVal: Int = 0
)
