package unnamed

/**
 * The doodle screen's size slider: each value is the stroke width of the doodle being drawn or
 * selected, and of the next ones.
 */
class RangeChangedListener(private val fragment: DoodlesFragment) : OnSliderChangeListener {

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val doodleView = fragment.binding!!.doodleView
        doodleView.strokeWidth = value
        doodleView.invalidate()
    }
}
