/*
 * Gives view models a loading LiveData.
 */
package unnamed

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import android.app.Application

abstract class BaseViewModel<T>(application: Application) : AndroidViewModel(application) {
    init {
        // Instance is created and discarded
        MutableValue<T>()
    }

    /**
     * Starts as false.
     */
    val loading = MutableLiveData(false)
}
