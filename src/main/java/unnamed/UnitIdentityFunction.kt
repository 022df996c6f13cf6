package unnamed

/**
 * A function that takes [Unit] and does nothing.
 */
object UnitIdentityFunction: kotlin.jvm.functions.Function1<Unit,Unit> {
    /**
     * Ignores its argument, for any place that needs a Unit-to-Unit callback.
     */
    override operator fun invoke(x: Unit) {}
}
