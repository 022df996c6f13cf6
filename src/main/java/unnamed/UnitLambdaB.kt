package unnamed

/**
 * Stateless no-op taking Unit; behaves the same as UnitLambda4.
 */
object UnitLambdaB : ArityFunction(1), UnitFunction4 {
    override fun invoke(`_`: Unit): Unit {}
}
