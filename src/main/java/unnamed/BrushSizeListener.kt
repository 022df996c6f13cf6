package unnamed

/**
 * Overlay screen opacity bar: the overlay layer's opacity (0..255) follows the bar.
 */
class BrushSizeListener(private val fragment: OverlayImageFragment) : OnSliderChangeListener {
    override fun onValueChanged(value: Float, fromUser: Boolean) {
        fragment.binding!!.blendView.setIntensity(value)
    }
}
