/*
 * A FlowEmitter whose emit always throws NullPointerException; collect creates a ContextCollector
 * for the current context and releases it in finally.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ThrowingCollector<T> : FlowEmitter<T> {

    suspend fun collect() {
        val collector = ContextCollector<T>(coroutineContext)
        try {
            // The collecting step always fails here
            throw NullPointerException()
        } finally {
            collector.release()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
