/*
 * Returns Unit for a null or Unit argument; any other argument fails the cast.
 */
package unnamed

object UnitResultFunction : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        obj as Unit?
        return Unit
    }
}
