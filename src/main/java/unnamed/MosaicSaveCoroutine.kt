/*
 * Runs loader on the IO dispatcher inside the view model's scope, then suspends until it finishes
 * and hands the result to onResult.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MosaicSaveCoroutine<T>(
    private val scope: ViewModel,
    private val onResult: (T) -> Unit,
    private val loader: suspend () -> T


) {
    suspend fun run() {
        val deferred = scope.viewModelScope.async(Dispatchers.IO) {
            loader()
        }
        // If loader throws, await rethrows the exception here and onResult is skipped.
        onResult.invoke(deferred.await())
    }
}
