/*
 * Handles the collage border slider: it logs an analytics event when a drag starts and shows the
 * value scaled by four thirds.
 */
package unnamed

class CollageBorderCallback(val fragment: BorderToolsFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.COLLAGE_BORDER_INNER)
    }

    override fun onStopTrackingTouch() {

    }

    override fun onValueChanged(value: Float, isChanging: Boolean) {
        // The result is truncated toward zero: 3 shows 4, and 2 shows 2 (from 2.67). The listener
        // gets the unscaled value.
        val rawValue = (4f * value / 3f).toInt()
        fragment.binding!!.tvBorder.setText("$rawValue")
        fragment.listener?.onValueChanging(value)
    }
}
