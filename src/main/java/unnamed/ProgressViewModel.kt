/*
 * Holds a list of CutoutItem in LiveData that starts with no value, so observers are not called
 * until one is set.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class ProgressViewModel : ViewModel() {
    @JvmField
    val cutoutItems: MutableLiveData<List<CutoutItem>>

    init {
        // These values are created but not stored
        MutableLiveData(true)
        MutableLiveData(true)
        MutableLiveData(false)
        MutableLiveData(false)
        MutableLiveData("0%")
        cutoutItems = MutableLiveData()
    }
}
