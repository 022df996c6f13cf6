/*
 * Forwards slider values to the text fragment's parent listener as spacing changes and remembers
 * the last value, which is 0 before any change. That last value is sent again when a touch starts.
 */
package unnamed

class SliderChangeListener(private val owner: TextFragment) : OnSliderChangeListener {
    var lastValue = 0f

    override fun onStartTrackingTouch() {
        val listener = owner.parentListener
        listener?.onSpacingChanged(lastValue)
    }

    override fun onStopTrackingTouch() {
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val listener = owner.parentListener
        listener?.onSpacingChanged(value)
        lastValue = value
    }
}

/** The text screen's opacity slider listener. */
typealias OpacitySliderListener = SliderChangeListener
