/*
 * Relays slider events from the border tools fragment: a touch start logs the corner analytics
 * event, and each change updates the curve label.
 */
package unnamed

class CollageBorderListener(val owner: BorderToolsFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.COLLAGE_BORDER_CORNER)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        // Displays progress scaled by 4/3 and truncated: value = 30 shows 40, value = 1 shows 1.
        owner.binding!!.tvCurve.text = (4.toFloat() * value / 3.0f).toInt().toString()
        // The raw, unscaled value goes to the owner's listener, and nothing is sent when none is
        // set.
        owner.listener?.onValueChanged(value)
    }

    override fun onStopTrackingTouch() {}
}
