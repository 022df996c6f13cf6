/*
 * A predicate that returns true when the flag is already set or the element is a StateHolder.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal object FlagOrInstancePredicate :
    (Boolean, CoroutineContext.Element) -> Boolean {
    override fun invoke(needToCopy: Boolean, element: CoroutineContext.Element): Boolean {
        return needToCopy || element is StateHolder
    }
}
