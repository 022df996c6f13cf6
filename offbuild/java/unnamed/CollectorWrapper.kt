/*
 * Turns a send channel into a flow collector; each emit suspends on send.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class CollectorWrapper<T>(@JvmField val delegate: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) = delegate.send(value)
}
