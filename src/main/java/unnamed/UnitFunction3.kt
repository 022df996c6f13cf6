/*
 * Shared function that takes Unit and does nothing.
 */
package unnamed

object UnitFunction3 : (Unit) -> Unit{
    override fun invoke(p1: Unit) {
    }
}
