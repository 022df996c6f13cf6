package unnamed

class BrushSizeSliderListener(fragment: EffectEraseFragment): SliderListener {

    private val fragment: EffectEraseFragment
    /**
     * Latest slider value, starting at the default. The listener hears it only when tracking
     * stops.
     */
    private var value: Float

    init {
        this.fragment = fragment
        value = fragment.BRUSH_SIZE_DEFAULT
    }

    override fun onStartTrackingTouch() {}

    override fun onStopTrackingTouch() {
        fragment.listener?.onBrushSizeChanged(value)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        this.value = value
    }
}
