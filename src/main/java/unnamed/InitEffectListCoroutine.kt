/*
 * Suspends the calling coroutine for 200 milliseconds without blocking its thread, then returns.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun initEffectListCoroutine() {
    delay(200)
}
