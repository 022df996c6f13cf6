/*
 * When invoked with a throwable, it runs the undelivered-value handling on the stored callback and
 * value. Any exception that comes back is routed to Closeables.handleException together with the
 * stored coroutine context.
 */
package unnamed

class ResumeOnCancel(
    private val callback: UnitFunction4<Any?, Unit>,
    private val value: Any?,
    private val continuation: CoroutineContext,
) : ArityFunction(1), UnitFunction4<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        p1 as Throwable?
        var it = p1
        // Report the exception returned by the undelivered-value callback, if any
        val exception = CipherFactory.callUndeliveredHandler(callback, value, null)
        if (exception != null) {
            Closeables.handleException(

                continuation,

                exception
            )
        }

        return Unit
    }
}
