package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The fit blur panel's state: the chosen source (the view id of the photo or of the own-image
 * option) and small previews of both.
 */
class BlurFitViewModel : ViewModel() {
    val selectedOptionId = MutableLiveData<Int>(-1)
    val previewBitmap = MutableLiveData<Bitmap?>()
    val maskBitmap = MutableLiveData<Bitmap?>()
}
