/*
 * Holds image editing state as observable values: a label starting at "0", progress, four bitmaps,
 * and loading and enabled flags that both start false.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageStateViewModel : ViewModel() {
    val label = MutableLiveData("0")
    val progress = MutableLiveData<Int>()
    val originalBitmap = MutableLiveData<Bitmap>()
    val resultBitmap = MutableLiveData<Bitmap>()
    val maskBitmap = MutableLiveData<Bitmap>()
    val previewBitmap = MutableLiveData<Bitmap>()
    val isLoading = MutableLiveData(false)
    val isEnabled = MutableValue(false)
}
