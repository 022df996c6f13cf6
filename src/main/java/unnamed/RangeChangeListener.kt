/*
 * Forwards slider moves to the adjust editor: shows the value truncated to an integer, passes it
 * on for the selected tool, and keeps it in progress for TINT_HIGHLIGHT or in defaultProgress for
 * any other tool.
 */
package unnamed

class RangeChangeListener(private val editor: AdjustToolsFragment) : OnSliderChangeListener {
    override fun onStartTrackingTouch() {
    }

    override fun onStopTrackingTouch() {
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        editor.binding!!.tintSlider.setIndicatorText(value.toInt().toString())
        editor.listener.onToolValueChanged(editor.selectedTool, value)
        if (editor.selectedTool == FilterType.TINT_HIGHLIGHT) {
            editor.progress = value
        } else {
            editor.defaultProgress = value
        }
    }
}
