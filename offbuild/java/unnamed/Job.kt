package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface Job : CoroutineContext.Element {
    /**
     * The companion Key lets a context be queried as context[Job].
     */
    companion object Key : CoroutineContext.Key<Job>

    // ------------ state query ------------

    /**
     * Returns `true` when this job is active.
     */
    abstract val isActive: Boolean

    // ------------ state update ------------

    /**
     * Starts the coroutine related to this [Job].
     */
    abstract fun start(): Boolean

    /**
     * Cancels this job with an optional cancellation [cause].
     */
    abstract fun cancel(cause: CancellationException?)

    /**
     * Attaches a child job [child] to this job and returns a handle for it.
     */
    abstract fun attachChild(child: ChildJob): ChildHandle

    abstract fun getCancellationException(): CancellationException

    /**
     * The returned handle lets the caller dispose of the handler. By default it is registered for
     * completion, not for cancelling.
     */
    abstract fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (cause: Throwable?) -> Unit
    ): DisposableHandle

    /**
     * Suspends until this job is complete.
     */
    abstract suspend fun join()
}
