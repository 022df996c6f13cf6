/*
 * Runs blocks on a wrapped Executor and schedules delayed resumptions on it. If the executor
 * rejects a block, the block's context is cancelled, and the block still runs on
 * DefaultConfig2.defaultFilter. Delays use the executor only when it is a
 * ScheduledExecutorService; in every other case, including a rejected schedule, they go to
 * DefaultDelay. Two dispatchers are equal exactly when they wrap the same executor instance.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

public class ExecutorDispatcher(@JvmField val executor: Executor) : ExecutorDispatcherBase(), ProgressListener {

    init {
        ExecutorReflection.setRemoveOnCancelPolicy
        // Turns on remove-on-cancel for scheduled pools through reflection when the setter
        // is available; any failure is ignored.
        try {
            val scheduledPool = executor as? ScheduledThreadPoolExecutor
            if (scheduledPool != null) {
                ExecutorReflection.setRemoveOnCancelPolicy?.invoke(scheduledPool, true)
            }
        } catch (e: Throwable) {
        }
    }

    override fun dispatch(context: TaskContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            // The rejection becomes the cause, so the cancellation keeps the executor's reason.
            val cause = CancellationException("The task was rejected").apply { initCause(e) }
            Closeables.cancel(context, cause)
            // The block still runs after cancelling, so it is not lost when the executor refuses
            // it.
            DefaultConfig2.defaultFilter.dispatch(context, block)
        }
    }

    /**
     * Executors that are not an ExecutorService are left running.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun onUpdate(timeMillis: Long, continuation: CancellableResult) {
        val scheduledExecutor = executor as? ScheduledExecutorService

        // Schedules the resumption on the executor; the future is cancelled together with the continuation.
        var future: ScheduledFuture<*>? = null
        if (scheduledExecutor != null) {
            val task = ResumeTask(this, continuation)
            try {
                // timeMillis is read as milliseconds.
                future = scheduledExecutor.schedule(task, timeMillis, TimeUnit.MILLISECONDS)
            } catch (e: RejectedExecutionException) {
                val cause = CancellationException("The task was rejected").apply { initCause(e) }
                // Here future stays null, so control falls through to DefaultDelay after the
                // cancellation.
                Closeables.cancel(continuation.context, cause)
            }
        }
        if (future != null) {
            // Ties the scheduled future to the continuation, so cancelling one cancels the other.
            continuation.invokeOnCancellation(CancelFuture(0, future))
            return
        }
        // Fallback to the default delay if no scheduled executor is available
        DefaultDelay.instance.onUpdate(timeMillis, continuation)
    }

    /**
     * Identity comparison matches hashCode, which uses the executor's identity hash.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    override fun toString(): String = executor.toString()
}
