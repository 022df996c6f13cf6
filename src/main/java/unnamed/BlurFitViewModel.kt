package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

/**
 * The fit blur panel's state: the chosen source (the view id of the photo or of the own-image
 * option) and small previews of both.
 */
class BlurFitViewModel : BaseViewModel2() {
    val selectedOptionId = MutableLiveData<Int>(-1)
    val previewBitmap = MutableLiveData<Bitmap?>()
    val maskBitmap = MutableLiveData<Bitmap?>()
}
