package unnamed

/**
 * Cancels the linked request when invoked.
 */
internal class CancelOnInvoke(
    private val call: CancellableRequest // the request to cancel
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored; any invocation, with or without a throwable, cancels the request.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
