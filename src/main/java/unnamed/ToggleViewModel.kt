package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import android.os.Looper

/**
 * Exposes a loading flag that starts false.
 */
abstract class ToggleViewModel<T> : ViewModel() {
  init {
    MutableValue<T>()
  }

  val isLoading: MutableValue<Boolean> = MutableValue(false)

  fun setLoading(loading: Boolean) {
    // Assigns value directly on the main thread, otherwise goes through postValue.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      isLoading.value = loading
    } else {
      isLoading.postValue(loading)
    }
  }

  fun hideLoading() {
    isLoading.value = false
  }
}
