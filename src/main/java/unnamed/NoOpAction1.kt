/*
 * Returns Unit for a Unit or null argument; any other argument fails the cast.
 */
package unnamed

object NoOpAction1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as Unit?

        return Unit
    }

}
