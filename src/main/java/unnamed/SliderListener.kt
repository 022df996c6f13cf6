/*
 * Handles the text character-spacing slider.
 */
package unnamed

internal class SliderListener public constructor(private val host: TextFragment) : OnSliderChangeListener {

    /**
     * Logs the analytics event once each time a drag begins, not on each value change.
     */
    public override fun onStartTrackingTouch() {
        AnalyticsHelper.addEvent(AnalyticsEvent.TEXT_CHARACTER_SPACING)
    }

    public override fun onStopTrackingTouch() {
    }

    public override fun onValueChanged(value: Float, fromUser: Boolean) {
        with(receiver = host) {
            // The listener hears the new character spacing before textConfig stores it.
            parentListener?.onOpacityChanged(value)
            textConfig.charWidth = value
            val start: Float = 0f
            val end: Float = 1.0f
            // The slider value is mapped over 0 to 1 by SliderMath.mapRange, and toInt drops the
            // fraction before the text is shown.
            getViewModel().widthText.value = SliderMath.mapRange(value, start, end).toInt().toString()

        }
    }
}
