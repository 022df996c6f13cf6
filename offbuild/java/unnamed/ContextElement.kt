package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Every implementation shares this one Key, so a context holds at most one of them.
 */
interface ContextElement : CoroutineContext.Element {
    /**
     * A key for this singleton context element.
     */
    object Key : CoroutineContext.Key<ContextElement>
}
