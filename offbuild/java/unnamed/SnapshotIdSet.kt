/*
 * Stores a set of int ids as a 128-id bit window starting at lowerBound (lowBits, then highBits),
 * plus a sorted array of ids below the window. add and remove never change the receiver: they
 * return this when nothing changes, and otherwise a new set. Adding an id at or beyond the
 * window's top slides the window up in 64-id steps, spilling set low bits into the sorted array,
 * and then retries the add. Iteration yields the array, then the low bits, then the high bits, so
 * ids come out ascending while the array holds only ids below the window.
 */
package unnamed

/** An immutable set of snapshot ids. */
class SnapshotIdSet(
    // Bits for the ids from lowerBound + 64 to lowerBound + 127
    val highBits: Long,
    // Bits for the ids from lowerBound to lowerBound + 63
    val lowBits: Long,
    val lowerBound: Int,
    // Sorted ids below lowerBound
    val overflowBits: IntArray?
) : Iterable<Int> {

    /** Add the snapshot id and return a new set containing the added id */
    fun add(value: Int): SnapshotIdSet {
        // key is the offset from the window start; a negative key means the id belongs in the
        // overflow array.
        val key = value - lowerBound
        return when {
            key in 0 until 64 -> {
                // With lowerBound 0 and value 5, key is 5 and the mask is bit 5 of lowBits.
                val low = 1L shl key
                if ((lowBits and low) == 0L)
                    SnapshotIdSet(highBits, lowBits or low, lowerBound, overflowBits)
                else
                    this
            }
            // Offsets 64 to 127 use highBits at position key - 64, so key 70 is bit 6.
            key in 64 until 128 -> {
                val high = 1L shl (key - 64)
                if ((highBits and high) == 0L)
                    SnapshotIdSet(highBits or high, lowBits, lowerBound, overflowBits)
                else
                    this
            }
            key >= 128 -> {
                if (!contains(value)) {
                    // Move the bit window up until the id fits; ids leaving the low bits go to the overflow ids
                    val target = (value + 1) / 64 * 64
                    var newHighBits = highBits
                    var newLowBits = lowBits
                    var newLowerBound = lowerBound
                    // The list is created only when some low bits must spill. It is seeded with
                    // the old overflow ids, which are all below the spilled ids, so appending
                    // keeps it sorted.
                    var newOverflowList: ArrayList<Int>? = null
                    while (newLowerBound < target) {
                        if (newLowBits != 0L) {
                            if (newOverflowList == null) {
                                newOverflowList = ArrayList()
                                val bits = overflowBits
                                if (bits != null) {
                                    for (id in bits) newOverflowList.add(id)
                                }
                            }
                            for (bit in 0 until 64) {
                                if ((newLowBits and (1L shl bit)) != 0L) {
                                    newOverflowList.add(bit + newLowerBound)
                                }
                            }
                        }
                        // With no high bits left the window is empty, so it jumps straight to
                        // target instead of stepping 64 at a time.
                        if (newHighBits == 0L) {
                            newLowerBound = target
                            newLowBits = 0L
                            break
                        }
                        // Otherwise the window shifts one word: the high word becomes the low
                        // word.
                        newLowerBound += 64
                        newLowBits = newHighBits
                        newHighBits = 0L
                    }
                    // In the value 200 example, ids 0 to 127 spill, the window starts at 192, and
                    // the retried add sees key 8 and sets a low bit.
                    SnapshotIdSet(
                        newHighBits,
                        newLowBits,
                        newLowerBound,
                        newOverflowList?.toIntArray() ?: overflowBits
                    ).add(value)
                } else {
                    this
                }
            }
            else -> {
                if (overflowBits == null) {
                    SnapshotIdSet(highBits, lowBits, lowerBound, intArrayOf(value))
                } else {
                    // A negative binarySearch result encodes the insertion point as -(point) - 1.
                    val index = overflowBits.binarySearch(value)
                    if (index < 0) {
                        // For overflow [2, 9] and value 5, binarySearch returns -2, so insertIndex
                        // is 1 and the result is [2, 5, 9].
                        val insertIndex = -(1 + index)
                        val arraySize = overflowBits.size + 1
                        val overflow = overflowBits.size

                        val newOverflowBits = IntArray(arraySize).apply {
                            // Copies the prefix, then shifts the tail one slot right, leaving the
                            // gap at insertIndex for value.
                            overflowBits.copyInto(this, 0, 0, insertIndex)
                            overflowBits.copyInto(
                                this,
                                insertIndex + 1,
                                insertIndex,
                                overflow
                            )
                            this[insertIndex] = value
                        }

                        SnapshotIdSet(highBits, lowBits, lowerBound, newOverflowBits)
                    } else {
                        this
                    }
                }
            }
        }
    }

    /** Remove the snapshot id and return a new set without the removed id */
    fun remove(value: Int): SnapshotIdSet {
        val key = value - lowerBound
        return when {
            key in 0 until 64 -> {
                val low = 1L shl key
                if ((lowBits and low) != 0L) SnapshotIdSet(highBits, lowBits and low.inv(), lowerBound, overflowBits)
                else this
            }
            key in 64 until 128 -> {
                val high = 1L shl (key - 64)
                if ((highBits and high) != 0L) SnapshotIdSet(highBits and high.inv(), lowBits, lowerBound, overflowBits)
                else this
            }
            // Ids below the window can only be in the overflow array; a null array means the id is
            // absent.
            key < 0 -> overflowBits?.let { list ->
                val index = list.binarySearch(value)
                if (index < 0) {
                    this
                } else {
                    when (val newSize = list.size - 1) {
                        // Removing the last overflow id stores null instead of a zero-length
                        // array, the same form as EMPTY.
                        0 -> SnapshotIdSet(highBits, lowBits, lowerBound, null)
                        else -> {
                            val newList = IntArray(newSize)
                            // Copies the elements before and after index, skipping it. Removing 5
                            // from [2, 5, 9]: index is 1, giving [2] and then [9], so the result
                            // is [2, 9].
                            if (index > 0) list.copyInto(newList, 0, 0, index)
                            if (index < newSize)
                                list.copyInto(newList, index, index + 1, newSize + 1)
                            SnapshotIdSet(highBits, lowBits, lowerBound, newList)
                        }
                    }
                }
            } ?: this
            else -> this
        }
    }

    /**
     * Built lazily as a sequence, so no id list is allocated up front.
     */
    override fun iterator(): Iterator<Int> = sequence {
        overflowBits?.let { for (id in it) yield(id) }
        if (lowBits != 0L) {
            for (bit in 0 until 64) {
                if ((lowBits and (1L shl bit)) != 0L) {
                    yield(bit + lowerBound)
                }
            }
        }
        if (highBits != 0L) {
            for (bit in 0 until 64) {
                if ((highBits and (1L shl bit)) != 0L) {
                    yield(bit + 64 + lowerBound)
                }
            }
        }
    }.iterator()

    operator fun contains(value: Int): Boolean {
        val key = value - lowerBound
        return when {
            key in 0 until 64 -> (lowBits and (1L shl key)) != 0L
            key in 64 until 128 -> {
                val high = 1L shl (key - 64)
                (highBits and high) != 0L
            }
            // Offsets of 128 or more are never stored; offsets 0 to 127 were handled above, so
            // only negative keys reach the overflow search.
            key > 0 -> false
            else -> overflowBits?.let { set ->
                val index = set.binarySearch(value)
                index >= 0
            } ?: false
        }
    }

    /**
     * Prints the default identity string followed by the ids in iteration order.
     */
    override fun toString(): String =
        "${super.toString()} [${map { it.toString() }.joinToString(", ")}]"

    companion object {
        /**
         * Holds no ids, has its window at 0 and has no overflow array.
         */
        val EMPTY = SnapshotIdSet(0L, 0L, 0, null)
    }
}
