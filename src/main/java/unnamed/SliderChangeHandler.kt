/*
 * Forwards user-made slider moves to BorderFragment, storing the progress and selecting the tab at
 * its truncated integer value; programmatic changes are ignored.
 */
package unnamed

class SliderChangeHandler(private val editor: BorderFragment) : OnSliderChangeListener {
    override fun onValueChanged(progress: Float, fromUser: Boolean) {
        if (fromUser) {
            editor.barProgress = progress
            editor.lifecycleHelper!!.onTabSelected(progress.toInt())
        }
    }

    override fun onStartTrackingTouch() {
    }

    override fun onStopTrackingTouch() {
    }
}
