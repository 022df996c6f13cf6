package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun <T1> CoroutineScope.ioThenMain(
        work: suspend (() -> T1?),
        callback: ((T1?) -> Unit)
) {
    // Only work runs on IO. callback resumes on the caller's dispatcher.
    val data = CoroutineScope(Dispatchers.IO).async { work() }.await()
    callback(data)
}

/**
 * Runs work on IO for the view model and hands its result to callback on the main thread. The job
 * belongs to the view model's scope, so it ends when the view model is cleared.
 */
fun <T1> launchIoThenMain(
        viewModel: ViewModel,
        work: suspend (() -> T1?),
        callback: ((T1?) -> Unit)
): Job = viewModel.viewModelScope.launch { ioThenMain(work, callback) }

/**
 * launchIoThenMain as the add-image screen names it: suspendWork on IO, then afterWork with its
 * result on the main thread, in the view model's scope.
 */
fun <T1> ViewModel.intelligentProcess(
        suspendWork: suspend (() -> T1?),
        afterWork: ((T1?) -> Unit)
): Job = launchIoThenMain(this, suspendWork, afterWork)

/**
 * `scope.launch { ioThenMain(work, callback) }` for Java callers, which cannot call suspend code:
 * work is a Kotlin `suspend () -> T` object, callback any one-argument function (its result is unused).
 */
fun <T1> launchIoThenMain(
        scope: CoroutineScope,
        work: suspend (() -> T1?),
        callback: ((T1?) -> Any?)
): Job = scope.launch { ioThenMain(work) { callback(it) } }
