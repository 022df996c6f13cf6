package unnamed

/**
 * The erase panel's brush size bar: the value is sent to the panel's listener when the drag ends.
 */
class SliderValueListener2(private val owner: EffectEraseFragment) : OnSliderChangeListener {
    var sliderValue = 12F

    override fun onStopTrackingTouch() {
        owner.listener?.onBrushSizeChanged(sliderValue)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        sliderValue = value
    }
}
