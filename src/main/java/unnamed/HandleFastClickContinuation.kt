package unnamed

import kotlinx.coroutines.delay

/**
 * Suspends 500 milliseconds; cancelling the coroutine ends the wait early with an exception.
 */
suspend fun handleFastClick() = delay(500)
