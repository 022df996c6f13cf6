package unnamed

/**
 * Callback that takes Unit and does nothing.
 */
object NoOpContinuation : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        // no-op
    }
}
