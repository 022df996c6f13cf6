/*
 * Coroutine context key for an element subtype, holding a cast function and the root key found
 * through nested keys.
 */
package unnamed

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

abstract class AbstractKey<B : Element, E : B>(
    baseKey: Key<B>,
    val safeCast: (element: Element) -> E?
) : Key<E> {
    val topKey: Key<*> = if (baseKey is AbstractKey<*, *>) baseKey.topKey else baseKey
}
