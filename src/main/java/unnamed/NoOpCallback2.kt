/*
 * A singleton function that takes Unit and does nothing when invoked.
 */
package unnamed

object NoOpCallback2 : (Unit) -> Unit {
    override fun invoke(value: Unit) {
    }
}
