/*
 * Suspends the caller for one second, cancellably, then returns Unit.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun homeInitUiDelay() = delay(1000L)
