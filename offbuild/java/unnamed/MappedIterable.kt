/*
 * Lazily maps a nullable sequence: each iterator wraps a fresh source iterator and applies
 * transform only when next is called, so nothing is computed ahead.
 */
package unnamed

internal class MappedIterable<T, R>(
    private val source: Sequence<T?>,
    private val transform: Function1<T?, R?>
) : Sequence<R?> {
    override fun iterator(): Iterator<R?> {
        class MappingIterator : Iterator<R?> {
            val sourceIterator = source.iterator()
            override fun hasNext() = sourceIterator.hasNext()
            override fun next() = transform(sourceIterator.next())
        }
        return MappingIterator()
    }
}
