/*
 * Shared function object that accepts Unit and does nothing.
 */
package unnamed

object ResultUnitFunction : (Unit) -> Unit {
    override fun invoke(result: Unit) {}
}
