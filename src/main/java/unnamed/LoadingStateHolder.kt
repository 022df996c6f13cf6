/*
 * One shared loading flag for the whole app, starting as false.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object LoadingStateHolder {
    val isLoading = MutableValue<Boolean>(false)
}
