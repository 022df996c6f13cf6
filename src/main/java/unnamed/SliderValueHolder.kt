package unnamed

class SliderValueHolder(private val owner: EffectEraseFragment) : OnSliderChangeListener {
    var sliderValue = 1F
    /**
     * Sends the last value stored by setValue, because setValue itself notifies no one.
     */
    override fun publishValue() {
        owner.listener?.onEraseSizeChanged(sliderValue)
    }

    override fun onRelease() {
    }

    override fun setValue(value: Float, fromUser: Boolean) {
        sliderValue = value
    }
}
