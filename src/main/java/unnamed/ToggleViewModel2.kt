package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Three observable flags, starting as not busy, no error and unlocked.
 */
class ToggleViewModel2 : ViewModel() {
    val isBusy = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val isUnlocked = MutableLiveData(true)
}
