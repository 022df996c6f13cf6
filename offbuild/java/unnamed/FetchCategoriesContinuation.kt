/*
 * Holds the state of a suspended SearchResultsCallback.query call; on resume it saves the result,
 * sets the sign bit of label and re-enters query with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class FetchCategoriesContinuation(
    val viewModel: SearchResultsCallback,
    completion: Continuation<in FetchCategoriesContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var owner: SearchResultsCallback? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return viewModel.query(this)
    }
}
