package unnamed

class StrokeWidthListener(val host : DrawFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
        host.binding.drawingView.setShowStrokWidth(false)
        // Applies pivotX as last set by onProgressChanged, before this drag changes it.
        host.binding.drawingView.setWidth(host.pivotX)
        if (!host.getViewModel().isError.value!!) {
            host.getViewModel().applyStroke(host.pivotX, host.pivotZ)
        }
    }

    override fun onStopTrackingTouch() {
        host.binding.drawingView.setShowStrokWidth(true)
    }

    override fun onProgressChanged(value: Float, fromUser: Boolean) {
        // Example: value 20 with maxScale 40 gives a ratio of 0.5.
        host.brushWidthRatio = value / host.maxScale
        host.pivotX = value
    }
}
