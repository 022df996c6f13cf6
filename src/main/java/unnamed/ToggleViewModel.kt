package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Exposes a loading flag that starts false.
 */
abstract class ToggleViewModel<T> : BaseViewModel2() {
  init {
    MutableValue<T>()
  }

  val isLoading: MutableValue<Boolean> = MutableValue(false)

  fun setLoading(loading: Boolean) {
    // Goes through postValue, while hideLoading assigns value directly.
    isLoading.postValue(loading)
  }

  fun hideLoading() {
    isLoading.value = false
  }
}
