package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends and resumes the caller with [e] from a task dispatched on [DefaultConfig2.defaultSpec].
 */
suspend fun suspendAndThrow(e: Exception): Unit = suspendCoroutineUninterceptedOrReturn {
    val context = it.context

    // Resuming from a dispatched task, never inline, makes the exception arrive only after this
    // call has suspended.
    DefaultConfig2.defaultSpec.dispatch(context, Runnable { it.intercepted().resumeWithException(e) })

    return@suspendCoroutineUninterceptedOrReturn COROUTINE_SUSPENDED
}
