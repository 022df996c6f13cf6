/*
 * When invoked, cancels the Android CancellationSignal first, then the Job with a null cause, and
 * returns Unit.
 */
package unnamed

import android.os.CancellationSignal

class CancellationHandler(
    val cancellationSignal: CancellationSignal,
    val continuation: Job
) : ArityFunction(1), UnitFunction4 {
    override fun invokeSuspend(o: Any?): Any? {
        val e = o as Throwable?
        cancellationSignal.cancel()
        continuation.cancel(null)
        return Unit
    }
}
