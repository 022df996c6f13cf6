/*
 * A singleton function that takes Unit and does nothing, returning Unit.
 */
package unnamed

object UnitFunction5 : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit
}
