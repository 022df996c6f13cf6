package unnamed

import android.app.Application

abstract class BaseViewModel<T>(application: Application) : ApplicationViewModel(application) {
    init {
        // Instance is created and discarded
        MutableValue<T>()
    }

    /**
     * Loading flag shared by every subclass, initially false.
     */
    val loading = MutableValue(false)
}
