/*
 * Suspends the calling coroutine for 500 ms without blocking its thread.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun handleFastClickCoroutine() {
    delay(500L)
}
