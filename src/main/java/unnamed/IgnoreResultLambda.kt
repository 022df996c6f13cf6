/*
 * One shared no-op function that takes Unit, for callers that need a (Unit) -> Unit.
 */
package unnamed

object IgnoreResultLambda : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
