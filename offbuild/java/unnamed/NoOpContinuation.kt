package unnamed

/**
 * Shared callback for when a result needs no follow-up.
 */
object NoOpContinuation : UnitFunction4<Unit> {
    override operator fun invoke(unit: Unit) {
        // no-op
    }
}
