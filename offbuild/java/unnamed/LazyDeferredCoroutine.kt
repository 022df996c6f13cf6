/*
 * A deferred coroutine created in the not-yet-active state: the constructor builds an
 * unintercepted continuation of block, and the block only starts when onStart resumes it through
 * the context's interceptor.
 */
package unnamed

class LazyDeferredCoroutine<T>(
    parentContext: CoroutineContext,
    block: Function2<CoroutineScope, Continuation<T>, Any?>
) : DeferredCoroutine<T>(parentContext, false) {
    @JvmField
    val continuation: Continuation<Unit> = IntrinsicsKt.createCoroutineUnintercepted(this, this, block)

    override fun onStart() {
        val continuation = this.continuation
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit, null)
        } catch (e: Throwable) {
            // When dispatching throws, the coroutine is completed with that failure before the
            // exception reaches the caller.
            resumeWith(SharedFunctions.createFailure(e))
            throw e
        }
    }
}
