/*
 * Casts its argument to Unit and discards it. Any other argument throws.
 */
package unnamed

object DiscardResultLambda : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (p1 as Unit)
    }
}
