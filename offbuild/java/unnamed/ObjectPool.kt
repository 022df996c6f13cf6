/*
 * Declares a pool contract covering open and close, index selection, slot and entry access, task
 * registration, stored values and a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ObjectPool {
    fun open()

    fun close(): PoolHandle

    fun select(index: Int)

    fun current(): Any?

    fun entry(): PoolEntry

    fun slot(index: Int): PoolSlot

    fun isIdle(): Boolean

    fun register(task: PoolTask)

    fun flush()

    fun context(): CoroutineContext

    fun store(value: Any?)

    fun skip()

    fun contains(value: Any?): Boolean

    companion object {

        /**
         * A single shared sentinel that prints as Empty, so it is compared by identity.
         */
        val EMPTY: Any = object {
            override fun toString(): String = "Empty"
        }

    }
}
