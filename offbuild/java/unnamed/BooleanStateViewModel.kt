/*
 * A view model built on BaseViewModel, declaring no fields or methods.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class BooleanStateViewModel : BaseViewModel() {
    init {
        MutableLiveData(true)
    }
}
