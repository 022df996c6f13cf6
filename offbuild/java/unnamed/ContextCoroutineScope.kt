package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Exposes a `CoroutineContext` as a `CoroutineScope`.
 *
 * @param context the context returned as this scope's `coroutineContext`.
 */
class ContextCoroutineScope(private val context: CoroutineContext) : CoroutineScope {
    /**
     * Every read returns the constructor's context as given, with nothing added to it.
     */
    override val coroutineContext: CoroutineContext
        get() = context

    override fun toString(): String {
        return "CoroutineScope(coroutineContext=${context})"
    }
}
