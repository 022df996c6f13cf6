/*
 * Exposes a DelimitedRangeSequence as an Iterable by delegating iterator() to it.
 */
package unnamed

class IterableWrapper<T>(val source: DelimitedRangeSequence<T>) : Iterable<T> {
    override operator fun iterator(): Iterator<T> = source.iterator()
}
