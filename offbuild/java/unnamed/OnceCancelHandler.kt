/*
 * Wraps a handler so it runs at most once, however many times and from however many threads invoke
 * or cancel is called.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class OnceCancelHandler(val handler: UnitFunction4<Throwable?, Unit>) : BaseFilterHolder() {
    @Volatile
    private var _invoked = 0
    /**
     * Casts its argument to Throwable? and forwards to cancel, so both entry points share the
     * once-only guard.
     */
    override fun invoke(cause: Any?) = cancel(cause as Throwable?)
    override fun cancel(cause: Throwable?) {
        // The handler runs only for the first call
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            // Only the caller whose compare-and-set moves _invoked from 0 to 1 gets here; every
            // later call sees 1 and returns.
            handler.invoke(cause)
        }
    }

    companion object {
        /**
         * The updater finds _invoked by name, so that field must stay a volatile Int with that
         * exact name.
         */
        @JvmField
        val invokedUpdater: AtomicIntegerFieldUpdater<OnceCancelHandler> =
            AtomicIntegerFieldUpdater.newUpdater(
                OnceCancelHandler::class.java,
                "_invoked"
            )
    }

}
