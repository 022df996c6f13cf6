/*
 * Configures ChannelBase by reporting its buffer as both full and empty at all times, passing
 * onUndeliveredElement through.
 */
package unnamed

class UnlimitedChannel<E : Any>(onUndeliveredElement: (E) -> Unit) : ChannelBase<E>(onUndeliveredElement) {
    override val isBufferAlwaysFull: Boolean get() = true
    override val isBufferFull: Boolean get() = true
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
}
