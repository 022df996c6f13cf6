package unnamed

/**
 * A single shared no-op callback of arity 1 that ignores its Unit argument.
 */
object ResultUnitFunction : ArityFunction(1), UnitFunction4<Unit, Unit> {
    override fun invoke(result: Unit) {}
}
