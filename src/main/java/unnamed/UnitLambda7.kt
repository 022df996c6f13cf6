/*
 * A shared function object that accepts Unit and does nothing.
 */
package unnamed

internal object UnitLambda7 : (Unit) -> Unit {
    override fun invoke(value: Unit) {
    }
}
