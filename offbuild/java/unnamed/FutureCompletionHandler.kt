package unnamed

import java.util.concurrent.CancellationException

internal class FutureCompletionHandler(
    private val future: ListenableFutureWrapper<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            require(future._future.isDone)
        } else if (cause is CancellationException) {
            future._future.cancel(true)
        } else {
            // A failure completes the future as thrown; cancellation cancels
            // it instead.
            future._future.completeExceptionally(cause)
        }
    }
}
