/*
 * Exposes one shared EMPTY SparseLongIndex built from 0 and two zero-length arrays.
 */
package unnamed

internal class EmptyHolder {
    companion object{
        val EMPTY = SparseLongIndex(0, LongArray(0), arrayOfNulls<Any>(0))
    }

}
