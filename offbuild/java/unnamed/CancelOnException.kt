/*
 * Wraps a Cancellable as a throwable callback that cancels it whenever invoked, whatever the
 * throwable.
 */
package unnamed

class CancelOnException(
    val job: Cancellable
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        job.cancel()
    }

}
