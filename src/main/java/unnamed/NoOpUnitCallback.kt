/*
 * Discards its argument and returns Unit; passing null or non-Unit values throws
 * ClassCastException.
 */
package unnamed

val NoOpUnitCallback = object : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val unit = p1 as Unit
        return Unit
    }
}
