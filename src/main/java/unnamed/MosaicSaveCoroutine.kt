package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MosaicSaveCoroutine(
    private val scope: BaseViewModel2,
    private val onResult: (Object?) -> Unit,
    private val loader: suspend () -> Object?
) {
    suspend fun run() {
        // If loader throws, await rethrows here and onResult is never called.
        val deferred = AppUtils.getViewModelScope(scope).async(Dispatchers.IO) {
            loader()
        }
        onResult.invoke(deferred.await())
    }
}
