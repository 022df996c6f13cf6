/*
 * Implements a channel that reports its buffer as always empty. offerInternal first calls the base
 * offer. When that fails, it appends a BufferedSend to the queue tail, unless a receiver or closed
 * token is already last there. onCancelIdempotent goes through the sends removed on cancel. It
 * passes buffered elements to onUndeliveredElement and resumes suspended senders with the close.
 * Any callback failures are gathered and thrown after all sends are handled.
 */
package unnamed

class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : ChannelBase<E>(onUndeliveredElement) {
    override val isBufferAlwaysEmpty: Boolean get() = true
    override val isBufferEmpty: Boolean get() = true
    override val isBufferAlwaysFull: Boolean get() = false
    override val isBufferFull: Boolean get() = false

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                // OFFER_FAILED moves on to buffering, while a Closed result is returned as is.
                result === OFFER_FAILED -> {} // buffer the element below
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            // Append the element unless a receiver or a closed token is last in the queue
            val bufferedSend = SendChannelBase.BufferedSend(element)
            var receiverOrClosed: ReceiveOrClosed<*>? = null
            // Repeats until either the tail is a receiver or closed token, or addNext accepts the
            // node after prev.
            while (true) {
                val prev = queue.prevNode
                if (prev is ReceiveOrClosed<*>) {
                    receiverOrClosed = prev
                    break
                }
                if (prev.addNext(bufferedSend, queue)) break
            }
            // No receiver or closed token was met, so the node was appended and the element now
            // waits in the queue.
            if (receiverOrClosed == null) return OFFER_SUCCESS
            // A closed tail is reported to the caller, while a waiting receiver restarts the outer
            // loop so the offer is tried again.
            if (receiverOrClosed is Closed<*>) return receiverOrClosed
        }
    }

    override fun onCancelIdempotent(list: Any?, closed: Closed<*>) {
        val onUndelivered = onUndeliveredElement
        var undeliveredException: UndeliveredElementFailure? = null
        // list is null, a single Send, or an ArrayList of them.
        if (list != null) {
            if (list !is ArrayList<*>) {
                val send = list as Send
                if (send is SendChannelBase.BufferedSend<*>) {
                    if (onUndelivered != null) {
                        undeliveredException = UndeliveredElementCalls.callCatchingException(
                            onUndelivered,
                            send.element as E,
                            null
                        )
                    }
                } else {
                    send.resumeSendClosed(closed)
                }
            } else {
                // Walks from the end and passes the exception so far into each next callback call,
                // so one exception carries every failure.
                for (i in list.size - 1 downTo 0) {
                    val send = list[i] as Send
                    if (send is SendChannelBase.BufferedSend<*>) {
                        undeliveredException = if (onUndelivered != null) {
                            UndeliveredElementCalls.callCatchingException(
                                onUndelivered,
                                send.element as E,
                                undeliveredException
                            )
                        } else {
                            null
                        }
                    } else {
                        send.resumeSendClosed(closed)
                    }
                }
            }
        }
        // This is thrown only after every send has been handled.
        undeliveredException?.let { throw it }
    }
}
