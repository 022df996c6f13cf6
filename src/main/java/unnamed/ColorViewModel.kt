/*
 * Holds a color screen's state as LiveData: the title starts as "Color", the enabled flag starts
 * false, and there are mask and original bitmaps plus one Paint.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.graphics.Bitmap
import android.graphics.Paint
import androidx.lifecycle.MutableLiveData

class ColorViewModel : ViewModel() {
    val title = MutableLiveData("Color")
    val isEnabled = MutableLiveData(false)
    val maskBitmap = MutableLiveData<Bitmap>()
    val originalBitmap = MutableLiveData<Bitmap>()
    val paint = Paint()

    override fun onCleared() {}
}
