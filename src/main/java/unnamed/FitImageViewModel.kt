/*
 * Screen state: source image path, decoded bitmap, loading flag (false at start), and a selected
 * position starting at -1.
 */
package unnamed

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FitImageViewModel : ViewModel() {
    var imagePath: String? = null
    val bitmap = MutableLiveData<Bitmap>()
    val loading = MutableLiveData<Boolean>(false)
    var selectedPosition = -1
}
