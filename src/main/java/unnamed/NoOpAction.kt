/*
 * A function taking Unit that does nothing, usable wherever a callback is required.
 */
package unnamed

object NoOpAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
