package unnamed

class StrokeWidthController2(private val fragment: MosaicDrawFragment) : OnSliderChangeListener {
    var strokeWidth = 60.0f

    /**
     * Applying hides the width preview, and restore shows it again.
     */
    override fun apply() {
        fragment.binding.mosaicView.setWidth(strokeWidth)
        fragment.binding.mosaicView.setShowStrockWidth(false)
    }

    override fun restore() {
        fragment.binding.mosaicView.setShowStrockWidth(true)
    }

    /**
     * The width is applied immediately, whether or not fromUser is set.
     */
    override fun setWidth(width: Float, fromUser: Boolean) {
        strokeWidth = width
        fragment.binding.mosaicView.setWidth(strokeWidth)
    }
}
