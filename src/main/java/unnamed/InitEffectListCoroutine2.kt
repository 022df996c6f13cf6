/*
 * Suspends the caller for 200 milliseconds, then returns without producing anything.
 */
package unnamed

import kotlinx.coroutines.delay

class InitEffectListCoroutine2 {
    suspend fun invoke() {
        delay(200)
    }
}
