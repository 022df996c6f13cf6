/*
 * Holds the state of a suspended call into RetryCallback.onError. When resumed, it stores the
 * result, sets the top bit of state and calls onError again, passing itself.
 */
package unnamed

import kotlin.coroutines.Continuation

class FetchTemplateContinuation2(
    val owner: RetryCallback,
    completion: Continuation<Any?>?
) : ResumableContinuation(completion) {

    var repository: RetryCallback? = null
    var remoteSource: TemplateListViewModel? = null
    var result: Any? = null
    var state = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.onError(this)
    }
}
