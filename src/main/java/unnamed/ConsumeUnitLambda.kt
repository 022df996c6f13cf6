/*
 * A shared Function1 over Unit that ignores its argument and returns Unit.
 */
package unnamed

object ConsumeUnitLambda: Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // No-op
    }
}
