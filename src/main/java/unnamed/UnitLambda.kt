package unnamed

/**
 * A function that takes [Unit] and returns [Unit].
 */
object UnitLambda : (Unit) -> Unit {
    /**
     * Ignores its argument and does nothing. A single shared instance serves as a no-op callback.
     */
    override fun invoke(p1: Unit) {}
}
