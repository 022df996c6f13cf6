package unnamed

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

/**
 * A JustifySeekBar's range listener: subclasses get each change with the bar typed as a
 * JustifySeekBar; touch start and stop are ignored. T is the type of the values (Float).
 */
abstract class BaseOnChangedCallback<T> : OnRangeChangedListener {

    abstract fun onRangeChanged(view: JustifySeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        onRangeChanged(view as JustifySeekBar?, leftValue, rightValue, isFromUser)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
}
