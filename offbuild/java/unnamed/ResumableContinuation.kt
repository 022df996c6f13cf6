/*
 * Continuation base that keeps its coroutine context, either taken from the completion or passed
 * in, and tracks an intercepted continuation. releaseIntercepted hands that continuation back to
 * the context's ContinuationInterceptor, then marks the slot with CompletedContinuation.
 */
package unnamed

abstract class ResumableContinuation : CoroutineCreator {
    @Transient
    var intercepted: Continuation<Any?>? = null
    val ctx: CoroutineContext?

    constructor(completion: Continuation<Any?>?) : super(completion) {
        ctx = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        ctx = context
    }

    /**
     * Throws NullPointerException when ctx is null, such as after the one-argument constructor
     * with a null completion.
     */
    override val context: CoroutineContext
        get() = ctx!!

    override fun releaseIntercepted() {
        val continuation = intercepted
        if (continuation != null && continuation !== this) {
            val element: CoroutineContext.Element = context.get(ContinuationInterceptor.Key)!!
            (element as ContinuationInterceptor).releaseInterceptedContinuation(continuation)
        }
        intercepted = CompletedContinuation
    }
}
