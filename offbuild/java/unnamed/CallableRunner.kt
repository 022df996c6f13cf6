package unnamed

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

/** Runs [callable] and resumes [continuation] with its result, or with the failure it threw. */
class CallableRunner(
    private val callable: Callable<Any?>,
    private val continuation: Continuation<Any?>
) {

    /**
     * Any Throwable from call(), errors included, resumes the continuation as a failure instead of
     * reaching the caller of run().
     */
    fun run() {
        try {
            continuation.resumeWith(kotlin.Result.success(callable.call()))
            return
        } catch (result: Throwable) {
            continuation.resumeWith(kotlin.Result.failure(result))
        }
    }
}
