/*
 * Holds the exit sheet's LiveData flags: exit starts enabled, dismiss starts disabled and progress
 * starts hidden.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExitDialogViewModel: ViewModel() {
    val isExitEnabled = MutableLiveData(true)
    val isDismissEnabled = MutableLiveData(false)

    init {
        MutableValue(true)
        MutableValue("0%")
        MutableLiveData(false)
    }

    val progressVisibility = MutableLiveData(false)
}
