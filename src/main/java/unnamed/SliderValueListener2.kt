/*
 * Keeps the brush size slider's latest value and tells the fragment's listener only when the drag
 * ends, so each drag reports one size.
 */
package unnamed

class SliderValueListener2(fragment: EffectEraseFragment): OnSliderChangeListener {

    private val fragment: EffectEraseFragment
    private var value: Float

    init {
        this.fragment = fragment
        // Seeded from defaultBrushSize, so a touch released without any movement reports the
        // default size.
        value = fragment.defaultBrushSize.toFloat()
    }

    override fun onStartTrackingTouch() {}

    override fun onStopTrackingTouch() {
        fragment.listener?.onBrushSizeChanged(value)
    }

    override fun onValueChanged(value: Float, fromUser: Boolean) {
        this.value = value
    }
}
