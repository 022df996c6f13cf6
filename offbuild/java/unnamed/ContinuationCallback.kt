/*
 * Extends Continuation with a two-argument resumeWith that returns a Token, plus cancel, launch
 * and exception-handling hooks.
 */
package unnamed

import kotlin.coroutines.Continuation

interface ContinuationCallback<in T> : Continuation<T> {

    fun resumeWith(
        result: Any?,
        thowable: Any?
    ): Token?

    fun cancel()

    fun launch(scope: Any?, callback: (Any) -> Unit): Token?

    fun handleException(dispatcher: Dispatcher, value: Unit)

}
