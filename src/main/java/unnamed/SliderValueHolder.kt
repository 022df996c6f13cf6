package unnamed

class SliderValueHolder(private val owner: EffectEraseFragment) : OnSliderChangeListener {
    var sliderValue = 1F
    /**
     * Sends the last value stored by onValueChanged, because onValueChanged itself notifies no one.
     */
    override fun onStopTrackingTouch() {
        owner.listener?.onEraseSizeChanged(sliderValue)
    }

    override fun onStartTrackingTouch() {
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        sliderValue = value
    }
}
