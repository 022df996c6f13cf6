package unnamed

/**
 * A shared function that accepts Unit and does nothing.
 */
object IgnoreResultFunction4 : ArityFunction(1), UnitFunction4<Unit, Unit> {
    override fun invoke(v1: Unit) {}
}
