/*
 * A singleton Unit consumer whose invoke does nothing and returns Unit.
 */
package unnamed

object ConsumeUnitLambda2: Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // No-op
    }
}
