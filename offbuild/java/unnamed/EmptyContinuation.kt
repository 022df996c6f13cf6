/*
 * Discards every result it is resumed with, and runs in EmptyContext2.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext = EmptyContext2
    override fun resumeWith(result: Result<Any?>) {
    }
}
