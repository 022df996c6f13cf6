/*
 * A single function from Unit to Unit whose invoke does nothing.
 */
package unnamed

object IgnoreResultFunction4 : (Unit) -> Unit {
    override fun invoke(v1: Unit) {}
}
