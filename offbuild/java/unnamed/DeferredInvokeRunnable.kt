/*
 * When run, hands the stored argument and Unit to the owner's handleException.
 */
package unnamed

class DeferredInvokeRunnable(
        private val owner: ContinuationCallback,
        private val argument: DeferredArgument
) : Runnable {
    override fun run() {
        owner.handleException(argument, Unit)
    }
}
