/*
 * A suspend lambda that only waits 200 milliseconds and then returns.
 */
package unnamed

import kotlinx.coroutines.delay

val DripInitDataCoroutine: suspend () -> Unit = {
    delay(200L)
}
