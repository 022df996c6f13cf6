/*
 * Presents a j22 job as an m92 future by forwarding every future method to one lk3, which the
 * job's completion handler cancels whenever it is given a non-null cause.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ListenableFutureWrapper<R>(job: j22) : m92<R> {

    val source: g22 = job

    val future: lk3<R> = lk3()

    init {
        // Cancel the future when the job ends with a failure or cancellation
        source.S { cause ->
            if (cause != null) {
                future.cancel(true)
            }
        }
    }

    /**
     * Listeners are attached to the inner future, so they fire when it completes or is cancelled.
     */
    override fun a(runnable: Runnable, executor: Executor) =
        future.a(runnable, executor)

    override fun cancel(interruptIfRunning: Boolean): Boolean =
        future.cancel(interruptIfRunning)

    override fun get(): R = future.get()

    override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout, unit)

    override fun isCancelled(): Boolean = future.isCancelled

    override fun isDone(): Boolean = future.isDone
}
