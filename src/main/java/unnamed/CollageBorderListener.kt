package unnamed

class CollageBorderListener(val owner: BorderToolsFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.COLLAGE_BORDER_CORNER)
    }

    override fun onValueChanged(f: Float, fromUser: Boolean) {
        // Displays progress scaled by 4/3 and truncated: f = 30 shows 40, f = 1 shows 1.
        owner.binding!!.tvCurve.text = (4.toFloat() * f / 3.0f).toInt().toString()
        // Listener is optional; when null the value is not forwarded.
        owner.listener?.onValueChanged(f)
    }

    override fun onStopTrackingTouch() {}
}
