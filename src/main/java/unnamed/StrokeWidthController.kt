package unnamed

/**
 * Slider moves only store the width, starting at 40. Ending the drag pushes it to the eraser view.
 */
class StrokeWidthController(private val eraserFragment: EraserFragment) : OnSliderChangeListener {
    private var strokeWidth = 40.0f

    override fun onValueChanged(progress: Float, touch: Boolean) {
        strokeWidth = progress
    }

    override fun onStopTrackingTouch() {
        eraserFragment.getBinding().eraserView.setStrokeWidth(strokeWidth)
    }

    override fun onStartTrackingTouch() {}
}
