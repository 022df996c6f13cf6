package unnamed

import android.graphics.PointF
import kotlin.math.max

/**
 * The motion screen's intensity slider: the number of person copies in the trail. The copies are
 * spread evenly from the photo's place to the trail's current end, and the opacities step down
 * every (copies - 1) / 5 copies, as the saved image draws them.
 */
class IntensityChangeListener(private val fragment: MotionEffectFragment) : OnSliderChangeListener {
    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val count = max(2, value.toInt())
        val view = fragment.binding.motionEffectView
        val end = view.positionList.last()
        val positions = ArrayList<PointF>(count)
        for (i in 0 until count) {
            positions.add(PointF(end.x * i / (count - 1), end.y * i / (count - 1)))
        }
        view.positionList = positions
        view.dragDivisor = count - 1
        view.layersPerStep = max(1, (count - 1) / 5)
        view.invalidate()
    }
}
