/*
 * Holds editing state for adjustment and tone-curve tools: touch fields, LiveData the layout
 * binds, four curve lists and thirteen AdjustmentSettings. The curves list starts out holding the
 * RGB, red, green and blue lists, and the type-10 setting carries that same list, so rebuildCurves
 * writes into it through adjustments[10]. updateHasChanges reads both to post whether anything
 * differs from its default.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.PointF

class CurveEditorViewModel : ViewModel() {

    var scale = 0f
    var pendingAction: Runnable? = null
    var downX = 0f
    var downY = 0f
    var isDragging = false
    /** The intensity last set on the filter slider. */
    var selectedToolIndex = 0f
    var selectedPoint: FilterRecyclerModel? = null

    @JvmField
    val isEnabled = MutableLiveData(false)
    @JvmField
    val selectedIndex = MutableLiveData(-1)
    /** selectedIndex (the highlighted tab's id) under the names the filter screen's click hubs use. */
    val selectedOptionId: MutableLiveData<Int>
        get() = selectedIndex
    val selectedToolId: MutableLiveData<Int>
        get() = selectedIndex

    val canUndo = MutableValue(false)
    val hasChanges = MutableLiveData(false)

    // The layout binds these: visible shows the adjust tools container, hint hides the top bar
    // and the pro tag. Both stay false; GpuFilterFragment shows the container of its mode itself.
    @JvmField
    val visible = MutableLiveData(false)
    @JvmField
    val hint = MutableLiveData(false)

    @JvmField
    val filterName = MutableValue("filter")

    var rgbCurve: ArrayList<PointF> = ArrayList()
    var redCurve: ArrayList<PointF> = ArrayList()
    var greenCurve: ArrayList<PointF> = ArrayList()
    var blueCurve: ArrayList<PointF> = ArrayList()

    var defaultCurve: ArrayList<PointF> = ArrayList()
    var selectedCurve: Int = -1

    var redBackup: ArrayList<PointF> = ArrayList()
    var greenBackup: ArrayList<PointF> = ArrayList()
    var blueBackup: ArrayList<PointF> = ArrayList()
    var rgbBackup: ArrayList<PointF> = ArrayList()

    val adjustments = ArrayList<AdjustmentSettings>()
    val curves = ArrayList<ArrayList<PointF>>()

    var currentFilter = FilterEffect()

    val curveTypeId: Int = 11
    val levelsTypeId: Int = 12

    /**
     * Order matters: curves indexes 0 to 3 are RGB, red, green and blue, and type 10 is added
     * eleventh, so it sits at adjustments[10], the index rebuildCurves reads.
     */
    init {
        curves.add(rgbCurve)
        curves.add(redCurve)
        curves.add(greenCurve)
        curves.add(blueCurve)

        val levelAmounts = ArrayList<Float>().apply {
            add(0f)
            add(0f)
            add(0f)
        }

        val levelArrayPoints = ArrayList<Float>().apply {
            add(0f)
            add(0f)
            add(0f)
        }

        adjustments.apply {
            add(AdjustmentSettings(1, null, null))
            add(AdjustmentSettings(2, null, null))
            add(AdjustmentSettings(3, null, null))
            add(AdjustmentSettings(4, null, null))
            add(AdjustmentSettings(5, null, null))
            add(AdjustmentSettings(6, null, null))
            add(AdjustmentSettings(7, null, null))
            add(AdjustmentSettings(8, null, null))
            add(AdjustmentSettings(9, null, null))
            add(AdjustmentSettings(13, null, null))
            add(AdjustmentSettings(10, curves, null))
            add(AdjustmentSettings(11, null, levelAmounts))
            add(AdjustmentSettings(12, null, levelArrayPoints))
        }
    }

    /**
     * Posts true at the first setting with a nonzero filterVal or, at the curve setting, at the
     * first of the four curves that differs element by element from defaultCurve. It posts false
     * only when every check passes. Because it uses postValue, it can run off the main thread.
     */
    fun updateHasChanges() {
        for (setting in adjustments) {
            if (setting.filterVal != 0) {
                hasChanges.postValue(true)
                return
            }

            if (setting.adjustType != 10 || setting.arrayPoints == null) continue

            for (i in 0..3) {
                if (curves[i] != defaultCurve) {
                    hasChanges.postValue(true)
                    return
                }
            }
        }

        hasChanges.postValue(false)
    }

    /**
     * Replaces each slot of curves with a scaled copy, so afterwards curves no longer holds
     * rgbCurve and the other three lists, which keep their view coordinates.
     */
    fun rebuildCurves(height: Float, width: Float) {
        val modifiedCurves = adjustments[10].arrayPoints!!

        modifiedCurves[0] = scalePoints(height, width, rgbCurve)
        modifiedCurves[1] = scalePoints(height, width, redCurve)
        modifiedCurves[2] = scalePoints(height, width, greenCurve)
        modifiedCurves[3] = scalePoints(height, width, blueCurve)
    }

    companion object {
        /**
         * Maps view coordinates to the 0 to 1 range with y flipped; a point exactly 16 from an
         * edge snaps to that edge. With width 300 and height 400, (16, 384) gives (0, 0), (284,
         * 16) gives (1, 1) and (150, 200) gives (0.5, 0.5).
         */
        fun scalePoints(height: Float, width: Float, points: ArrayList<PointF>): ArrayList<PointF> {
            val result = ArrayList<PointF>()

            for (currentPoint in points) {
                var finalX = currentPoint.x
                var flag = true
                var y = height - currentPoint.y
                if (finalX == 16.0f) {
                    finalX = 0.0f
                } else if (finalX == width - 16.0f) {
                    finalX = width
                }

                if (y == 16.0f) {
                    y = 0.0f
                } else {
                    // Only a flipped y of exactly height minus 16 keeps flag true and snaps to
                    // height; any other value passes through unchanged.
                    if (y != height - 16.0f) {
                        flag = false
                    }

                    if (flag) {
                        y = height
                    }
                }

                result.add(PointF(finalX / width, y / height))
            }

            return result
        }
    }
}
