/*
 * Cancellation record for a continuation: passes xz the given cause, or a new
 * CancellationException naming the delegate when cause is null, along with the handled flag, and
 * keeps an int flag that resumedUpdater changes atomically.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

internal class CancelledContinuation(
    delegate: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : xz(cause ?: CancellationException("Continuation $delegate was cancelled normally"), handled) {

    @Volatile
    private var _resumed: Int = 0

    companion object {
        @JvmField
        internal val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }
}
