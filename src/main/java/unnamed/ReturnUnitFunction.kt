/*
 * A shared no-op callback that takes Unit and returns Unit.
 */
package unnamed

object ReturnUnitFunction : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        return Unit
    }
}
