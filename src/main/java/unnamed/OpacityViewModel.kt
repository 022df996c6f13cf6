package unnamed

import androidx.lifecycle.ViewModel

class OpacityViewModel : ViewModel() {

    init {
        // this instance is created but never kept
        ul2(false)
    }

    val isRotated = ul2(false)
    val isFlipped = ul2(false)
    val isLocked = ul2(false)
    val isVisible = ul2(false)
    val isSelected = ul2(false)
    val isLoading = ul2(false)
    val selectedIndex = ul2(-1)

    val label = ul2("Opacity")
    /**
     * The triple's third value is the slider's starting position, so the default starts opacity at
     * 255.
     */
    val sliderRange = ul2<Triple<Float, Float, Float>>(Triple(0f, 255f, 255f))

    var opacity = 255
    var size = 40.0F


    /**
     * One slider serves both settings: checked shows size from 10 to 70, unchecked shows opacity
     * from 0 to 255.
     */
    fun updateSliderRange(isChecked: Boolean) {
        val labelValue = label
        val rangeValue = sliderRange
        if (isChecked) {
            rangeValue.k(Triple(10.0F, 70.0F, size))
            labelValue.k("Size")
        } else {
            rangeValue.k(Triple(0.0F, 255.0F, opacity.toFloat()))
            labelValue.k("Opacity")
        }
    }
}
