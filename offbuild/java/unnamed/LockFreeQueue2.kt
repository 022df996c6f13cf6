/*
 * Implements a bounded ring-buffer queue coordinated by compare-and-set on one packed 64-bit
 * state: head index in bits 0–29, tail index in bits 30–59, a frozen flag at bit 60 and a closed
 * flag at bit 61. addLast claims a slot by advancing the tail and writes the element afterwards,
 * while removeFirstOrNull advances the head and clears the slot afterwards. Once frozen, new adds
 * and removes fail here, and allocateNext yields a successor of twice the capacity holding the
 * pending elements.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class LockFreeQueue2<E>(val capacity: Int, val singleProducer: Boolean) {
    companion object {
        /**
         * Sentinel returned by removeFirstOrNull when the queue is frozen, kept distinct from
         * null, which means nothing is ready to take.
         */
        val REMOVE_FROZEN: Any = Symbol("REMOVE_FROZEN")

        /**
         * newUpdater looks up the fields by name, so renaming _next or _state makes companion
         * initialization throw.
         */
        val nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                LockFreeQueue2::class.java, Any::class.java, "_next"
            )

        val stateUpdater =
            AtomicLongFieldUpdater.newUpdater(
                LockFreeQueue2::class.java, "_state"
            )
    }

    private val mask = capacity - 1

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _state = 0L

    private val array = AtomicReferenceArray<Any?>(capacity)

    init {
        // Capacity must be a power of two no larger than 2^30, so that index and mask wraps a
        // 30-bit index onto a slot.
        check(mask <= 0x3fffffff)
        check((capacity and mask) == 0)
    }

    /**
     * Sets the frozen flag, then returns the successor, building it if needed. Each pending
     * element keeps its index under the doubled mask: capacity 8 with head 6 and tail 9 moves
     * slots 6, 7 and 0 to slots 6, 7 and 8, and a claimed but unwritten slot becomes an
     * IndexMarker. The next pass returns whichever queue won the CAS on _next.
     */
    fun allocateNext(): LockFreeQueue2<E> {
        while (true) {
            var state = _state
            if (state and 0x1000000000000000L == 0L) {
                val marked = state or 0x1000000000000000L
                if (stateUpdater.compareAndSet(
                        this,
                        state,
                        marked
                    )
                ) state = marked else continue
            }
            while (true) {
                val nextVal = _next
                if (nextVal != null) return nextVal as LockFreeQueue2<E>
                val newNext = LockFreeQueue2<E>(2 * capacity, singleProducer)
                var index = (state and 0x3fffffffL).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                while (index and mask != tail and mask) {
                    val elem = array[index and mask]
                    newNext.array[index and newNext.mask] =
                        elem ?: IndexMarker(index)
                    index++
                }
                newNext._state = state and 0x1000000000000000L.inv()
                // we don't care who actually sets the value
                while (!nextUpdater.compareAndSet(this, null, newNext) && nextUpdater.get(this) == null) {
                }
            }
        }
    }

    /**
     * Returns 0 when the element was added, 2 when the queue is closed, and 1 when it is frozen or
     * full.
     */
    fun addLast(element: E): Int {
        // loops until the element is added or the queue is seen frozen, closed or full
        while (true) {
            // read state
            val states = _state

            // check if it is frozen or closed first
            if (states and 0x3000000000000000L != 0L)
                return if (states and 0x2000000000000000L != 0L)
                    2
                else
                    1

            // extract the head and tail indices from the state
            val readIndex = (states and 0x3fffffffL).toInt()
            val tailIndex = ((states and 0xfffffffc0000000L) shr 30).toInt()
            // Full leaves two slots unused: with capacity 8 and head 0, a tail of 6 gives (6 + 2)
            // and 7 == 0, so 1 is returned.
            if (((tailIndex + 2) and mask) == (readIndex and mask)) return 1

            // the tail slot is still taken: spin on large queues, otherwise report frozen
            if (!singleProducer && array[tailIndex and mask] != null) {
                // A non-null tail slot means a removal has advanced the head but not yet cleared
                // the slot; only large queues that are at most half full wait for it.
                if (capacity >= 1024 && ((tailIndex - readIndex) and 0x3fffffff) <= capacity shr 1) continue
                return 1
            }

            val newTailIndex = (tailIndex + 1) and 0x3fffffff
            val newSate = (states and 0x0fffffffc0000000L.inv()) or (newTailIndex.toLong() shl 30)

            // claim the tail slot and store the element in it
            if (stateUpdater.compareAndSet(
                    this,
                    states,
                    newSate
                )
            ) {
                array[tailIndex and mask] = element
                // copy the element into the queues this one has been frozen into
                var next: LockFreeQueue2<E>? = this
                while (true) {
                    if (next!!._state and 0x1000000000000000L == 0L) break
                    next = next.allocateNext()
                    val nextArray = next.array
                    val nextMask = next.mask
                    val nextIndex = nextMask and tailIndex
                    val existingEntry = nextArray[nextIndex]
                    // A marker with this tailIndex means the successor was copied before this
                    // write landed; otherwise copying stops.
                    if (existingEntry is IndexMarker && existingEntry.index == tailIndex) {
                        nextArray[nextIndex] = element
                    } else {
                        next = null
                    }
                    if (next == null) {
                        break
                    }
                }
                return 0
            }
        }
    }

    /**
     * Returns the head element, null when the queue is empty or the head slot is not yet written,
     * or REMOVE_FROZEN once the queue is frozen.
     */
    fun removeFirstOrNull(): Any? {
        while (true) {
            val state = _state
            if (state and 0x1000000000000000L != 0L) return REMOVE_FROZEN
            val readIndex = (state and 0x3fffffffL).toInt()
            val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()

            // empty queue
            if (tail and mask == readIndex and mask) return null
            val element = array[readIndex and mask] ?: if (singleProducer) return null else continue
            if (element is IndexMarker) return null // not ready

            // we can safely update the readIndex
            val newIndex = (readIndex + 1) and 0x3fffffff
            val newState = (state and 0x3fffffffL.inv()) or newIndex.toLong()
            if (stateUpdater.compareAndSet(
                    this,
                    state,
                    newState
                )
            ) {
                array[readIndex and mask] = null
                return element
            }

            // the state changed concurrently: finish the removal, following the queue if it was frozen
            if (singleProducer) {
                var current: LockFreeQueue2<E>? = this
                while (true) {
                    val currentState = current!!._state
                    val currentHead = (currentState and 0x3fffffffL).toInt()
                    if (currentState and 0x1000000000000000L != 0L) {
                        current = current.allocateNext()
                    } else {
                        // The head bits are overwritten with newIndex while the tail and flags are
                        // kept; a lost CAS re-reads this queue's state.
                        if (!stateUpdater.compareAndSet(
                                current,
                                currentState,
                                (currentState and 0x3fffffffL.inv()) or newIndex.toLong()
                            )
                        ) continue
                        current.array[current.mask and currentHead] = null
                        current = null
                    }
                    if (current == null) {
                        return element
                    }
                }
            }
        }
    }

    /**
     * Returns true once the closed flag is set, whether by this call or an earlier one, and false
     * if the queue is already frozen.
     */
    fun close(): Boolean {
        // marks the queue closed unless it is frozen
        while (true) {
            val marked = _state
            if (marked and 0x2000000000000000L != 0L) return true
            when {
                marked and 0x1000000000000000L != 0L -> {
                    return false
                }

                stateUpdater.compareAndSet(this, marked, marked or 0x2000000000000000L) -> {
                    return true
                }
            }
        }
    }

    fun size(): Int {
        val state = _state
        val head = (state and 0x3fffffffL).toInt()
        val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
        // Masking handles index wraparound: head 0x3ffffffe and tail 1 give a size of 3.
        return (tail - head) and 0x3fffffff
    }


    fun isEmpty(): Boolean = _state.let {
        (it and 0x3fffffffL).toInt() == ((it and 0xfffffffc0000000L) shr 30).toInt()
    }

    class IndexMarker(val index: Int)
}
