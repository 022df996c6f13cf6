/*
 * Keeps the latest slider value and reports it as the brush size only when the touch ends.
 */
package unnamed

class SeekBarTracker(private val view: EraseToolsFragment) : OnSliderChangeListener {
    private var seekValue: Float = view.defaultProgress.toFloat()

    override fun onStartTrackingTouch() {}
    override fun onStopTrackingTouch() { view.listener?.onBrushSize(seekValue) }
    override fun onValueChanged(value: Float, fromUser: Boolean) { seekValue = value }
}
