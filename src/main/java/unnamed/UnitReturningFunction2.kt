/*
 * A function from Unit to Unit whose invoke does nothing.
 */
package unnamed

class UnitReturningFunction2 : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {}
}
