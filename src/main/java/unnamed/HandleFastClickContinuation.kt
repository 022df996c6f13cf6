package unnamed

import kotlinx.coroutines.delay

/**
 * Suspends 500 milliseconds; cancelling the coroutine ends the wait early with an exception.
 */
suspend fun handleFastClick() = delay(500)

/**
 * handleFastClick as a task for ioThenMain (Java callers pass it to launchIoThenMain).
 */
class HandleFastClickContinuation : suspend () -> Unit {
    override suspend fun invoke() = handleFastClick()
}
