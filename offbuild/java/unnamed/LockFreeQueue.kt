package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * The queue with the following operations:
 * - [addLast] adds element to the end of the queue. Returns `true` or `false` ([close]d).
 * - [removeFirstOrNull] removes element in FIFO order.
 */
@Suppress("UNCHECKED_CAST")
open class LockFreeQueue<E : Any> {
    // Declared as Any so the field updater below, which works on Object, matches its type
    @Volatile
    private var _cur: Any = LockFreeQueue2<E>(8, singleProducer = false)

    companion object {
        // Swaps _cur atomically to the next copy once the current copy is frozen.
        private val curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    /**
     * Reads the current copy only, so under concurrent use the value may already be stale.
     */
    val size: Int get() = (_cur as LockFreeQueue2<E>).size()

    fun close() {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueue2<E>
            if (cur.close()) return // closed this copy
            // The CAS fails if another thread already moved _cur. Either way the loop rereads it.
            curUpdater.compareAndSet(this, cur, cur.allocateNext())
        }
    }

    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueue2<E> // read current reference
            when (cur.addLast(element)) {
                0 -> return true // added
                2 -> return false // closed
                1 -> curUpdater.compareAndSet(this, cur, cur.allocateNext()) // frozen, move on to the next copy
            }
        }
    }

    fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueue2<E>
            val result = cur.removeFirstOrNull()
            // Any result other than REMOVE_FROZEN is final, including null for an empty queue.
            if (result !== LockFreeQueue2.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this, cur, cur.allocateNext())
        }
    }

}
