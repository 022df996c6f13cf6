package unnamed

/**
 * Merges two contexts, treating StateHolder elements specially. With checkCopyableContext false,
 * unmatched left holders are added without copying.
 */
fun CoroutineContext.mergeContexts(context: CoroutineContext, checkCopyableContext : Boolean): CoroutineContext {
    val leftHasSC = this.fold(false) { res, el -> res || el is StateHolder }
    val rightHasSC = context.fold(false) { res, el -> res || el is StateHolder }

    // Fast path: if no contexts have SC present, simply combine them
    if (!leftHasSC && !rightHasSC) return this + context

    // Elements of the right context that are still to be added; an SC matched on the left is removed from it
    var leftover = context
    // Fold the left context: plain elements are added as they are, an SC whose key is also on the
    // right side adds its state, any other SC is added as a copy (or as it is)
    val foldedLeft = this.fold<CoroutineContext>(EmptyContext) { acc, it ->
        if (it !is StateHolder) {
            acc + it
        } else {
            val s = leftover[it.key]
            if (s != null) {
                leftover = leftover.minusKey(it.key)
                // When a key is on both sides, only the left holder's state is kept and the right
                // element is dropped.
                acc + it.getState()
            } else {
                acc + (if (checkCopyableContext) it.copy() else it)
            }
        }
    }
    // Every SC still left on the right side is copied before being added
    if (rightHasSC) {
        leftover = leftover.fold<CoroutineContext>(EmptyContext) { acc, it ->
            if (it is StateHolder) acc + it.copy()
            else acc + it
        }
    }
    // Right-side elements are added last, so they replace left ones with the same key.
    return foldedLeft + leftover
}

fun CoroutineScopeProvider.ensureDefaultDispatcher(context: CoroutineContext) : CoroutineContext{
    // Passing true copies every left StateHolder that has no match on the right.
    val combined = coroutineScope.mergeContexts(context, true)
    // The default dispatcher is added only when the merged context has no interceptor
    return if (combined == DefaultConfig.defaultSpec || combined[ConfigProvider] != null)
        combined
    else
        combined + DefaultConfig.defaultSpec
}

/**
 * Finds the nearest [ThreadLocalContinuation] up the call chain and stores the context and value in it
 */
fun Continuation<*>.findResumeCallback(sCtx: CoroutineContext, value: Any?): ThreadLocalContinuation<*>? {
    // Returns null when this continuation exposes no stack frames.
    if (this !is CoroutineStackFrame) return null
    // The call chain is searched only when the context carries the marker element
    if (sCtx[EmptyCoroutineContext] == null) return null

    // Go up the call chain until a stack boundary is reached
    var callChainIt : CoroutineStackFrame = this
    var tlrc : ThreadLocalContinuation<*>? = null
    while (callChainIt !is StackBoundary) {
        // The starting frame is never taken; only the frames above it are checked.
        callChainIt = callChainIt.next() ?: break
        if (callChainIt is ThreadLocalContinuation<*>) {
            tlrc = callChainIt
            break
        }
    }

    if (tlrc != null) {
        // Only the nearest match receives the pair. The result is null if none is found before the
        // boundary or the end of the chain.
        tlrc.threadLocalState.set(sCtx to value)
    }

    return tlrc
}
