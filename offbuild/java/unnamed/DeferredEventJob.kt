/*
 * Extends dj3 so that, once the superclass's v() succeeds, C() passes the callback and d to an
 * undelivered-element handler.
 */
package unnamed

class DeferredEventJob<E>(
    element: Any?, continuation: CancellableResult, val callback: (E) -> Unit
) : dj3<E>(element, continuation) {

    override fun C() {
        val context: k50 = e.context
        val exception = CipherFactory.callUndeliveredHandler(callback, d, null)
        // An exception returned by the handler is passed to closeSafely with the context of e.
        if (exception != null) {
            Closeables.closeSafely(context, exception)
        }
    }

    override fun v(): Boolean {
        if (!super.v()) {
            return false
        }
        C()
        return true
    }
}
