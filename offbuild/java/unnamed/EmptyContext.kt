/*
 * A singleton coroutine context element that reports ContextElement.Key as its key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

// Class: EmptyContext
object EmptyContext : ContextElement {
    override val key: CoroutineContext.Key<*>
        get() = ContextElement.Key
}
