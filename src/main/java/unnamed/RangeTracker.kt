package unnamed

/**
 * The erase tools' opacity slider: the last value is reported (onOpacity) when tracking stops.
 */
class RangeTracker(private val view: EraseToolsFragment) : OnSliderChangeListener {
    private var opacity: Float = 30f

    override fun onStartTrackingTouch() {}
    override fun onStopTrackingTouch() { view.listener?.onOpacity(opacity) }
    override fun onValueChanged(value: Float, fromUser: Boolean) { opacity = value }
}
