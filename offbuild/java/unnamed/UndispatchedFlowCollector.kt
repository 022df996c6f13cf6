/*
 * Wraps a FlowEmitter so each value goes through emitInContext with the stored context and its
 * thread-context state, which is computed once at construction rather than per emit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class UndispatchedFlowCollector<T>(collector: FlowEmitter<T>, private val context: CoroutineContext) : FlowEmitter<T> {
    private val threadContextState = threadContextElements(context)
    private val emitter: suspend (T) -> Unit = { value -> collector.emit(value) } // shared instance
    override suspend fun emit(value: T) = emitInContext(context, value, threadContextState, emitter)
}
