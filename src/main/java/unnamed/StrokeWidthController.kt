package unnamed

/**
 * Slider moves only store the width, starting at 40. apply() pushes it to the eraser view.
 */
class StrokeWidthController(private val eraserFragment: EraserFragment) : OnSliderChangeListener {
    private var strokeWidth = 40.0f

    override fun onProgressChanged(progress: Float, touch: Boolean) {
        strokeWidth = progress
    }

    override fun apply() {
        eraserFragment.getBinding().eraserView.setStrokeWidth(strokeWidth)
    }

    override fun release() {}
}
