package unnamed

import com.vashisthg.startpointseekbar.StartPointSeekBar
import kotlin.math.abs

/**
 * The curve slider of the text screen (-100 to 100 around 0). textConfig keeps the value; the
 * editor gets the curve as an intensity, where 50 bends the text into a full circle, so the ends of
 * the slider give one full circle, and a direction: 0 straight, 1 for values above 0, 2 below.
 */
class CurveSeekBarListener(private val host: TextFragment) : StartPointSeekBar.OnSeekBarChangeListener {

    override fun onValueChange(bar: StartPointSeekBar, value: Double) {
        host.textConfig.curveWidth = value.toFloat()
        val intensity = (abs(value) / 2.0).toInt()
        val direction = if (intensity == 0) 0 else if (value > 0) 1 else 2
        host.parentListener?.onPositionChanged(intensity, direction)
    }
}
