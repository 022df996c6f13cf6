/*
 * Yields start, start + step and onward until a value equals last, which is yielded once before
 * hasNext turns false.
 */
package unnamed

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, private val last: Int, private val step: Int) : IntIterator() {

    private var hasMore = if (step > 0) start <= last else start >= last
    private var nextValue = if (hasMore) start else last

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = nextValue
        // An empty range starts here at last with hasMore false, so its first nextInt throws.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            nextValue += step
        }
        return value
    }
}
