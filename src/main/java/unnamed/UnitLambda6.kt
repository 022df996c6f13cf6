/*
 * A no-op function that takes Unit and does nothing.
 */
package unnamed

object UnitLambda6 : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {}
}
