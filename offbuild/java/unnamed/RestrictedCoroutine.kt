/*
 * Base class for coroutines bound to an empty context. The constructor rejects a completion with
 * any other context, and the context is fixed.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class RestrictedCoroutine(completion: Continuation<Any?>?) : CoroutineCreator(completion) {

    init {
        if (completion != null) {
            // This is an identity check, so only EmptyContext2 itself passes. A null completion
            // skips the check.
            require(completion.context === EmptyContext2) {
                "Coroutines with restricted suspension must have EmptyCoroutineContext"
            }
        }
    }

    final override val context: CoroutineContext
        get() = EmptyContext2
}
