/*
 * Holds an atomic reference array that grows on demand. Reads see the most recently published
 * array, and a write past the end copies the old contents into a larger array before publishing
 * it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class ResizableAtomicArray<T : Any>(initialCapacity: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T?>(initialCapacity)

    val size: Int
        get() = array.length()

    operator fun get(index: Int): T? {
        val array = this.array // volatile read
        // An index beyond the current length reads as null instead of throwing.
        return if (index < array.length()) array[index] else null
    }

    operator fun set(index: Int, value: kotlinx.coroutines.scheduling.a.a_2?) {
        val cur = this.array // volatile read
        val size = cur.length()
        if (index < size) {
            cur[index] = value as T?
            return
        }
        // Not enough size -- allocate new array
        val newSize = maxOf(index + 1, 2 * size)
        val update = AtomicReferenceArray<T?>(newSize)
        for (i in 0 until size) update[i] = cur[i]
        update[index] = value as T?
        this.array = update // publish
    }
}
