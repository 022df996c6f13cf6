package unnamed

class StrokeWidthListener(val host : DrawFragment) : OnSliderChangeListener {
    override fun onStopTrackingTouch() {
        host.binding!!.customPaintView.setShowStrokWidth(false)
        // Applies the width as last set by onValueChanged, at the end of the drag.
        host.binding!!.customPaintView.setWidth(host.baseWidth * host.maxScale)
        // Nothing is stored into a brush that is still downloading.
        if (!host.getViewModel().isDownloading.value!!) {
            host.getViewModel().updateOffset(host.baseWidth * host.maxScale,
                host.getViewModel().lastSelectedItem?.defaultOpacitySize ?: 255f)
        }
    }

    override fun onStartTrackingTouch() {
        host.binding!!.customPaintView.setShowStrokWidth(true)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        // Example: value 20 with maxScale 40 gives a ratio of 0.5.
        host.baseWidth = value / host.maxScale
    }
}
