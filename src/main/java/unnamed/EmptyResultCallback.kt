/*
 * Callback that accepts a Unit result and does nothing with it.
 */
package unnamed

object EmptyResultCallback : Function1<Unit, Unit> {

    override fun invoke(dummy: Unit) {

    }
}
