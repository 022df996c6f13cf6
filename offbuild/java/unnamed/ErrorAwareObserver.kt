/*
 * Forwards any exception that fails this coroutine's job to Closeables.handleCoroutineException
 * together with the coroutine's context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ErrorAwareObserver(corotuineContext: CoroutineContext, isRecoverable: Boolean) :
    BaseCoroutine<Unit>(corotuineContext, isRecoverable) {
    /**
     * Returning true reports the exception as handled by this coroutine.
     */
    final override fun handleJobException(th: Throwable): Boolean {
        Closeables.handleCoroutineException(context, th)
        return true
    }
}
