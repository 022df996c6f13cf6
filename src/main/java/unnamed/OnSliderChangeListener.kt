package unnamed

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * The app's one-value slider listener on top of RangeSeekBar's range listener: only the left
 * thumb is used, so a range change reports leftValue. onStartTrackingTouch and
 * onStopTrackingTouch run when a drag begins and ends; most listeners apply their value on stop.
 */
interface OnSliderChangeListener : OnRangeChangedListener {

    fun onValueChanged(value: Float, fromUser: Boolean)

    fun onStartTrackingTouch() {}

    fun onStopTrackingTouch() {}

    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        onValueChanged(leftValue, isFromUser)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        onStartTrackingTouch()
    }

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        onStopTrackingTouch()
    }
}
