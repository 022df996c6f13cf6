package unnamed

class StrokeWidthController2(private val fragment: MosaicDrawFragment) : OnSliderChangeListener {
    var strokeWidth = 60.0f

    /**
     * Ending a drag hides the width preview, and starting one shows it again.
     */
    override fun onStopTrackingTouch() {
        fragment.binding.mosaicView.setWidth(strokeWidth)
        fragment.binding.mosaicView.setShowStrockWidth(false)
    }

    override fun onStartTrackingTouch() {
        fragment.binding.mosaicView.setShowStrockWidth(true)
    }

    /**
     * The width is applied immediately, whether or not fromUser is set.
     */
    override fun onValueChanged(width: Float, fromUser: Boolean) {
        strokeWidth = width
        fragment.binding.mosaicView.setWidth(strokeWidth)
    }
}
