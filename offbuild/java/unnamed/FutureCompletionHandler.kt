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
            // A failure is unwrapped one level before completing the future; cancellation cancels
            // it instead.
            future._future.completeExceptionally(cause.cause ?: cause)
        }
    }
}
