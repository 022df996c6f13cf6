package unnamed

import com.larswerkman.holocolorpicker.ColorPicker

/**
 * Colour-wheel listener of the draw screen; the only kind callers construct is 0.
 */
class DrawColorChangeListener(val owner: Any, val kind: Int) : ColorPicker.OnColorChangedListener {

    override fun onColorChanged(color: Int) {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.onPickerColorChanged(color)
            }
        }
    }
}
