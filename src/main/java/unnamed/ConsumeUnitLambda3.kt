/*
 * A Function1 object that accepts Unit and performs no work at all.
 */
package unnamed

object ConsumeUnitLambda3: Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {}
}
