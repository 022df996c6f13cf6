/*
 * Runs as a scheduler task that finishes one resumption of a wrapped continuation. run reads the
 * pending state through takeState and lets subclasses decide whether it is a value or a throwable.
 * It then resumes the inner continuation inside the context set up by withContinuationContext. In
 * a cancellable resume mode, an inactive Job overrides a successful state, and the continuation
 * resumes with the Job's cancellation exception instead. Any throwable escaping this path or
 * taskContext.afterTask goes to handleFatalException and is not rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Task that, when run, resumes its [delegate] with the state returned by [takeState].
 */
@Suppress("PropertyName")
abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {
    abstract fun takeState(): Any?

    open fun cancelResult(state: Any?, cause: CancellationException?) {}

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Only a ThrowableResult counts as a failure; every other state, including null, is treated by
     * run as a success.
     */
    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? ThrowableResult)?.exception

    public abstract val delegate: Continuation<T>

    @Suppress("UNCHECKED_CAST")
    public final override fun run() {
        val taskContext = taskContext
        var fatalException: Throwable? = null
        try {
            // The cast assumes the delegate is a ContinuationWithCancellable; any other type
            // throws here, and handleFatalException reports it.
            val delegate = delegate as ContinuationWithCancellable<T>
            val continuation = delegate.continuation
            withContinuationContext(continuation, delegate.countOrElement) {
                val context = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getExceptionalResult(state)
                /*
                 * Check whether continuation was originally resumed with an exception.
                 * If so, it dominates cancellation, otherwise the original exception
                 * will be silently lost.
                 */
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    // cancelResult receives the state that will not be delivered, before the
                    // continuation resumes with the cause.
                    cancelResult(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even when resumption threw, and its own failure is captured instead
            // of hiding the earlier one.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // If run threw X and afterTask threw Y, Y is added to X as suppressed, and X is wrapped
        // and reported against the delegate's context.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val thrownException = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            thrownException!!
        )
        handleCoroutineException(this.delegate.context, reason)
    }
}
