package unnamed

/**
 * Stateless single-argument no-op; one shared instance serves every caller.
 */
object UnitLambda4 : ArityFunction(1), UnitFunction4 {
    override fun invoke(`_`: Unit): Unit {}
}
