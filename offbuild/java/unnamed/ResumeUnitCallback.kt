/*
 * Job completion handler that resumes the waiting coroutine with Unit, whatever the cause.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeUnitCallback(
    private val continuation: Continuation<Unit>,
) : JobNode() {

    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
