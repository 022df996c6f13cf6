/*
 * Builds a coroutine from block with this object as its scope and completion, and starts it only
 * when onStart runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope

class LazyStartCoroutine(
        parentContext: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
) : ErrorAwareObserver(parentContext, false) {

    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        try {
            resumeCancellableWith(continuation.intercepted(), Result.success(Unit), null)
        } catch (e: Throwable) {
            // A start failure completes this coroutine with the error before rethrowing it to the
            // caller.
            resumeWith(Result.failure(e))
            throw e
        }
    }
}
