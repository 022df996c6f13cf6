/*
 * Wraps a coroutine context together with a throwable. Every operation forwards to the delegate,
 * so plus and minusKey return plain delegate contexts that no longer carry the cause.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextWithFailure(
    val delegate: CoroutineContext,
    val cause: Throwable,
) : CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    override fun plus(context: CoroutineContext): CoroutineContext =
        delegate.plus(context)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        delegate.minusKey(key)
}
