/*
 * A single shared function that accepts Unit and does nothing.
 */
package unnamed

object UnitReturningFunction : (Unit) -> Unit {
    override fun invoke(p1: Unit) = Unit
}
