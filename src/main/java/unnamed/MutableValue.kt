package unnamed

import androidx.lifecycle.MutableLiveData

/** The app's name for AndroidX's MutableLiveData. */
typealias MutableValue<T> = MutableLiveData<T>
