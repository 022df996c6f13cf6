/*
 * Walks an array front to back; reading past the end puts the index back and throws
 * NoSuchElementException, so hasNext stays false.
 */
package unnamed

import java.util.NoSuchElementException

internal class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next() : T =
        try {
            array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
}
