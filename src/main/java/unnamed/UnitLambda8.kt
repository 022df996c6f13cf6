/*
 * A function object that accepts a nullable Unit and does nothing with it.
 */
package unnamed

object UnitLambda8: (Unit?) -> Unit {
    override fun invoke(unit: Unit?) { }
}
