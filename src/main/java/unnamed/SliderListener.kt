package unnamed

internal class SliderListener public constructor(private val host: TextFragment) : OnSliderChangeListener {

    public override fun onSliderStart() {
        AnalyticsHelper.addEvent(AnalyticsEvent.TEXT_CHARACTER_SPACING)
    }

    public override fun onSliderStop() {
    }

    public override fun onSliderChanged(value: Float, fromUser: Boolean) {
        with(receiver = host) {
            // The listener hears the new opacity before textConfig stores it.
            textFragmentListener?.onOpacityChanged(alpha = value)
            textConfig.opacity = value
            val start: Float = 0f
            val end: Float = 1.0f
            // Slider values span 0 to 1; toInt truncates the mapped value toward zero for the
            // label.
            getViewModel().opacityLabel.value = SliderMath.mapRange(value, start, end).toInt().toString()
        }
    }
}
