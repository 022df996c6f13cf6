/*
 * Wraps a continuation so resuming goes to the delegate while context reports the caller's
 * context; as a stack frame it links to the delegate's frame and supplies no trace element.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWrapper<T>(val delegate: Continuation<T>, private val callerContext: CoroutineContext): Continuation<T> by delegate,
    CoroutineStackFrame {
    override val context: CoroutineContext get() = callerContext
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    override fun getStackTraceElement(): StackTraceElement? = null
}
