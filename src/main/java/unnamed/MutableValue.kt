package unnamed

import androidx.lifecycle.MutableLiveData

/** The app's name for AndroidX's MutableLiveData. */
typealias MutableValue<T> = MutableLiveData<T>

/** Sets the value on the main thread (the app's name for setValue). */
fun <T> MutableValue<T>.publish(value: T) {
    setValue(value)
}

/** Sets the value on the main thread (another of the app's names for setValue). */
fun <T> MutableValue<T>.update(value: T) {
    setValue(value)
}

/** The value held now, or null (the app's name for getValue). */
fun <T> androidx.lifecycle.LiveData<T>.current(): T? = value
