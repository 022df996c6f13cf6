/*
 * Base view model exposing a loadingState flag that starts false.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

abstract class LoadingViewModel<T>: ViewModel() {

  init {
    MutableValue<T>()
  }

  val loadingState: MutableValue<Boolean> = MutableValue(false)



}
