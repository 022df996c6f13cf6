/*
 * Shared function object that takes Unit and does nothing with it.
 */
package unnamed

internal object IgnoreUnitLambda : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
    }
}
