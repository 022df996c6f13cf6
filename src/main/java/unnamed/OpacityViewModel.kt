package unnamed

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OpacityViewModel : ViewModel() {

    init {
        // this instance is created but never kept
        MutableValue(false)
    }

    // For the add-image tools: isRotated = an erase step can be redone, isFlipped = one can be
    // undone; selectedIndex = the id of the tool button last tapped.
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

    var opacity = 255f
    var size = 40.0F

    /** Another photo keeps its own shape (aspect button); unset counts as true. */
    val adjustAspect = MutableValue<Boolean>()
    val scaleType = MutableValue<ImageView.ScaleType>()
    /** Flips on each tap of the blend button. */
    val onApply = MutableValue<Boolean>()
    // The collage host's opacity-change and padding requests.
    val onOpacityChange = MutableValue<Boolean>()
    val onPadding = MutableValue<Boolean>()
    /** Posted when the slider is cancelled: the slider goes back to the saved opacity. */
    val cancelEvent = MutableValue<Boolean>()
    /** Posted when the tools are closed with done. */
    val doneClicked = MutableValue<Boolean>()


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
