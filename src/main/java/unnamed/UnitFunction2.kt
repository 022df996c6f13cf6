/*
 * A shared function that accepts any value and does nothing.
 */
package unnamed

object UnitFunction2 : (Any?) -> Unit {
    override fun invoke(p0: Any?) {}
}
