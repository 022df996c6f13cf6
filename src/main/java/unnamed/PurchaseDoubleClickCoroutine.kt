/*
 * Calling it suspends the current coroutine for one second, then returns.
 */
package unnamed

import kotlinx.coroutines.delay

object PurchaseDoubleClickCoroutine {

    suspend inline operator fun invoke() {
        delay(1000)
    }
}
