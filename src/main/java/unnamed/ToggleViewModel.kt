package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Exposes a loading flag that starts false.
 */
abstract class ToggleViewModel<T> : ViewModel() {
  init {
    MutableLiveData<T>()
  }

  val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

  fun setLoading(loading: Boolean) {
    // Goes through postValue, while hideLoading assigns value directly.
    isLoading.postValue(loading)
  }

  fun hideLoading() {
    isLoading.value = false
  }
}
