package unnamed

/**
 * A slider listener that updates the text opacity shown in [BubbleTextFragment].
 */
class TextOpacityListener(private val fragment: BubbleTextFragment): SliderListener {
    
    override fun onOpacityChanged(opacity: Float, fromUser: Boolean) {
        // toInt drops the fraction, so 127.9 becomes 127.
        fragment.binding.bubbleTextView.setTextOpacity(opacity.toInt())
    }
    
    override fun onCancel() {}
    
    override fun onConfirm() {}
}
