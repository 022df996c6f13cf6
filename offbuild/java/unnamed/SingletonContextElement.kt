package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A coroutine context element that serves as its own key.
 */
object SingletonContextElement : CoroutineContext.Element, CoroutineContext.Key<SingletonContextElement> {
    /**
     * Returning itself makes the object both element and lookup key.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
