package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageEditorViewModel : ViewModel() {

    val originalBitmap = MutableLiveData<Bitmap?>()

    val resultBitmap = MutableLiveData<Bitmap?>()

    val isProcessing = MutableLiveData<Boolean>()

    /**
     * Only isEnabled is given an initial value, false; the other holders are created without one.
     */
    val isEnabled = MutableValue(false)

    /**
     * True once the crop screen is done (or cancelled); the screen then closes.
     */
    val isFinishing = MutableLiveData(false)

    /**
     * Back on the crop screen: the work flags are cleared and the screen finishes.
     */
    fun resetUiState() {
        isProcessing.value = false
        isEnabled.value = false
        isFinishing.value = true
    }
}
