package unnamed

/**
 * The add-image tools' one slider (OpacityViewModel.updateSliderRange picks what it sets): while
 * it reads "Size" each value is the eraser's width (setSpeed), else the added photo's opacity
 * (seekTo). Values reach the host as the thumb moves.
 */
class ToolRangeListener(private val fragment: AddImageToolsFragment) : OnSliderChangeListener {

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        val callback = fragment.callback ?: return
        if (fragment.getViewModel().label.value == "Size") {
            fragment.getViewModel().size = value
            callback.setSpeed(value)
        } else {
            callback.seekTo(value.toInt())
        }
    }
}
