/*
 * Shared Unit-to-Unit function object whose invoke has no effect.
 */
package unnamed

internal object ReturnUnitLambda : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
    }
}
