/*
 * Base for a context element that stores its key; fold applies the operation once to this element,
 * and plus keeps the interface's default merge.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public abstract class AbstractContextElement(
    final override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {
    final override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    final override operator fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
