/*
 * Abstract generic base over a coroutines internal class; f is final and y defaults to null.
 */
package unnamed

abstract class w73<E> : kotlinx.coroutines.internal.a(), y73<E> {

    final override fun f(): Any = h.b

    open fun y(element: E): ((Throwable) -> Unit)? = null

    abstract fun z(closed: px<*>)
}
