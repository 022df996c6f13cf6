/*
 * Wraps a continuation so its context's thread elements are installed while the delegate resumes
 * and are restored afterwards. When no dispatcher runs the continuation, the context and prior
 * value are kept per thread until the first resume or clearThreadLocal.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * ContextMarker is added only when absent, so the element never appears twice in the context.
 */
class ThreadLocalContinuation<T>(continuation: Continuation<T>, context: CoroutineContext) : ContinuationCoroutine<T>(continuation, if (context[ContextMarker] == null) context + ContextMarker else context) {
    private val threadLocalState = ThreadLocal<Pair<CoroutineContext, Any?>>()

    init {
        // Thread context is only saved when the continuation is not run by a dispatcher.
        if (continuation.context[ContinuationInterceptor] !is CoroutineDispatcher) {
            // Updating and then restoring at once leaves the thread unchanged but captures the
            // prior value for later restoring.
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            threadLocalState.set(Pair(context, oldValue))
        }
    }

    override fun afterResume(state: Any?) {
        threadLocalState.get()?.let {
            restoreThreadContext(it.first, it.second)
            threadLocalState.set(null)
        }

        val result: Result<T> = stateToResult(state)

        val continuation = delegate
        val context = continuation.context
        // Installs the delegate's thread elements for the length of its resume.
        val oldValue = updateThreadContext(context, null)

        val undispatchedCompletionContinuation =
                if (oldValue !== noThreadElements) {
                    updateUndispatchedCompletion(continuation, context, oldValue)
                } else {
                    null
                }
        try {
            continuation.resumeWith(result)
        } finally {
            // Restores when no undispatched completion was found, or when one still held saved
            // state that was just cleared; otherwise the thread is left as it is.
            if (undispatchedCompletionContinuation == null
                    || undispatchedCompletionContinuation.clearThreadLocal()
            ) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Returns true only if this thread had a saved pair, which it then clears.
     */
    fun clearThreadLocal(): Boolean =
        if (threadLocalState.get() == null) {
            false
        } else {
            threadLocalState.set(null)
            true
        }
}
