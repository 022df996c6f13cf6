/*
 * Callback that ignores its argument; anything other than Unit, null included, throws.
 */
package unnamed

val NoOpBitmapCallback = object : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val bitmap = p1 as Unit
        return Unit
    }
}
