package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun <T1> CoroutineScope.ioThenMain(
        work: suspend (() -> T1?),
        callback: ((T1?) -> Unit)
) {
    // Only work runs on IO. callback resumes on the caller's dispatcher.
    val data = CoroutineScope(Dispatchers.IO).async { work() }.await()
    callback(data)
}
