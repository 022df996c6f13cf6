/*
 * Models an immutable, key-indexed set of elements: a lone Element answers lookups and removals
 * only for its own key, and plus folds the right context's elements into the left one. Each added
 * element displaces any element with the same key, and whatever sits under
 * ContinuationInterceptor.Key is moved to the outer position of the CombinedContext that is built.
 */
package unnamed

interface CoroutineContext {
    operator fun <E : Element> get(key: Key<E>): E?
    fun <R> fold(initial: R, operation: (R, Element) -> R): R
    fun plus(context: CoroutineContext): CoroutineContext = Companion.plus(this, context)
    fun minusKey(key: Key<*>): CoroutineContext

    interface Key<E : Element>

    interface Element : CoroutineContext {
        val key: Key<*>

        override fun <E : Element> get(key: Key<E>): E? =
            ElementDefaults.get(this, key)

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        override fun minusKey(key: Key<*>): CoroutineContext =
            ElementDefaults.minusKey(this, key)

        object ElementDefaults {
            inline fun <E : Element> get(element: Element, key: Key<E>): E? {
                // The unchecked cast relies on key equality: an element whose key equals a Key<E>
                // is assumed to be an E.
                return if (element.key == key) element as E else null
            }
            fun minusKey(element: Element, key: Key<*>): CoroutineContext {
                return if (element.key == key) EmptyContext2 else element
            }
        }
    }

    companion object {
        fun plus(context: CoroutineContext, context2: CoroutineContext): CoroutineContext {
            return if (context2 === EmptyContext2) context
            else context2.fold(context) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyContext2) element
                else {
                    // Example: adding B to A with a different key gives CombinedContext(B, A), but
                    // if A is found under the interceptor key the result is CombinedContext(A, B).
                    val interceptor = removed[ContinuationInterceptor.Key]
                    if (interceptor == null) CombinedContext(element, removed)
                    else {
                        val removed = removed.minusKey(ContinuationInterceptor.Key)
                        if (removed === EmptyContext2) CombinedContext(interceptor, element)
                        else CombinedContext(interceptor, CombinedContext(element, removed))
                    }
                }
            }
        }
    }
}
