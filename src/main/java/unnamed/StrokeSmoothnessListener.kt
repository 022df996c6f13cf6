package unnamed

class StrokeSmoothnessListener(
    private val owner: SplashEffectFragment
) : OnSliderChangeListener {

    // Last value reported by the slider.
    private var strokeSmoothness: Float = 40.0f

    /**
     * Applies the last stored value when a touch starts or ends, not on every change.
     */
    override fun onStartTrackingTouch() {
        owner.getBinding().strokeView
            .setStrokeSmoothness(strokeSmoothness)
    }

    override fun onStopTrackingTouch() {
        owner.getBinding().strokeView
            .setStrokeSmoothness(strokeSmoothness)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        strokeSmoothness = value
    }
}
