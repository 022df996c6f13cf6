/*
 * Sends each slider value, truncated to an int, to the styled text's background opacity.
 */
package unnamed

class BgOpacityCallback(val fragment: BubbleTextFragment) : SliderListener {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        fragment.binding.apply {
            txtStylededittext.setBGOpacity(value.toInt())
        }
    }
}
