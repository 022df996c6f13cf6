/*
 * A Unit callback that ignores every call, for when no action is wanted.
 */
package unnamed

object NoOpHandler : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}
}
