package unnamed

/**
 * The magic brush screen's opacity slider (3 to 255): the paint view takes each value at once, and
 * the end of a drag stores it, with the width in use, into the chosen brush.
 */
class TwoAxisPagerAdapterS(private val host: DrawFragment) : OnSliderChangeListener {

    private var opacity = 255f

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        opacity = value
        host.binding!!.customPaintView.setOpacity(value.toInt())
    }

    override fun onStopTrackingTouch() {
        // Like the width slider: nothing is stored into a brush that is still downloading.
        if (host.getViewModel().isDownloading.value != true) {
            host.getViewModel().updateOffset(host.baseWidth * host.maxScale, opacity)
        }
    }
}
