package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OpacityViewModel : BaseViewModel2() {

    init {
        // this instance is created but never kept
        MutableValue(false)
    }

    val isRotated = MutableLiveData(false)
    val isFlipped = MutableLiveData(false)
    val isLocked = MutableLiveData(false)
    val isVisible = MutableValue(false)
    val isSelected = MutableLiveData(false)
    val isLoading = MutableValue(false)
    val selectedIndex = MutableValue(-1)

    val label = MutableLiveData("Opacity")
    /**
     * The triple's third value is the slider's starting position, so the default starts opacity at
     * 255.
     */
    val sliderRange = MutableLiveData<Triple<Float, Float, Float>>(Triple(0f, 255f, 255f))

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
            rangeValue.setValue(Triple(10.0F, 70.0F, size))
            labelValue.setValue("Size")
        } else {
            rangeValue.setValue(Triple(0.0F, 255.0F, opacity.toFloat()))
            labelValue.setValue("Opacity")
        }
    }
}
