/*
 * Returns its argument cast to Unit; any other argument, null included, throws.
 */
package unnamed

object UnitFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any?
     {
        return p1 as Unit
    }
}
