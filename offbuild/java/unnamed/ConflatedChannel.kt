/*
 * A channel buffer that holds at most one element. Each new send replaces the held element, and
 * the replaced one goes to onUndeliveredElement. A ReentrantLock guards state together with the
 * receiver queue. A waiting receiver is handed the element directly and is resumed outside the
 * lock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : ChannelBase<E>(onUndeliveredElement) {
    private val lock: ReentrantLock = ReentrantLock()

    private var state: Any? = EMPTY

    override val isBufferAlwaysEmpty: Boolean
        get() {
            return false
        }

    /**
     * Because the buffer never reports full, a send never waits here; it either hands off the
     * element or overwrites the held one.
     */
    override val isBufferFull: Boolean
        get() {
            return false
        }

    override val isBufferAlwaysFull: Boolean
        get() {
            return false
        }

    override val isBufferEmpty: Boolean
        get() {
            lock.withLock {
                return state === EMPTY
            }
        }

    override fun enqueueReceive(receive: Receive<E>): Boolean {
        lock.withLock {
            return super.enqueueReceive(receive = receive)
        }
    }

    /**
     * When a value is already buffered, the receiver search is skipped and the new element
     * overwrites the old one.
     */
    override fun offerInternal(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            val closedSend: Closed<*>? = closedForSend
            if (closedSend != null) return closedSend
            if (state === EMPTY) {
                while (true) {
                    // Each receiver taken from the queue is removed from it even if it declines.
                    // The loop stops at the first receiver that accepts the element, or returns
                    // when it reaches the closed token.
                    val next: ReceiveOrClosed<E> = takeFirstReceiveOrPeekClosed() ?: break
                    if (next is Closed<*>) return next
                    if (next.tryResumeReceive(element) != null) {
                        receive = next
                        return@withLock
                    }
                }
            }
            // Send A and then send B with no receiver: B replaces A, and A goes to the handler.
            var undeliveredElementException: UndeliveredElementException? = null
            val previous: Any? = state
            if (previous !== EMPTY) {
                undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(previous as E, null)
            }
            state = element
            // The new element is stored before any exception from the handler is thrown, so the
            // send still takes effect.
            if (undeliveredElementException != null) throw undeliveredElementException
            return OFFER_SUCCESS
        }
        // A waiting receiver took the element; finish handing it over outside the lock
        receive!!.completeResumeReceive(element)
        return receive!!.offerResult
    }

    override fun takeInternal(): Any? {
        lock.withLock {
            val state: Any? = state
            // An empty buffer returns the close token if the channel is closed for send, and
            // POLL_FAILED otherwise.
            if (state === EMPTY) return closedForSend ?: POLL_FAILED
            this@ConflatedChannel.state = EMPTY
            return state
        }
    }

    /**
     * A buffered element is removed and reported as undelivered. Any exception from the handler is
     * thrown only after super.completeClose has finished closing.
     */
    override fun completeClose(cause: Boolean) {
        var undeliveredElementException: UndeliveredElementException? = null
        lock.withLock {
            val previous: Any? = state
            if (previous !== EMPTY) {
                undeliveredElementException = onUndeliveredElement?.callUndeliveredElementCatchingException(previous as E, null)
            }
            state = EMPTY
        }
        super.completeClose(cause = cause)
        undeliveredElementException?.run { throw this }
    }

    override val bufferDebugString: String
        get() {
            lock.withLock {
                return "(value=$state)"
            }
        }
}
