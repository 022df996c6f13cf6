package unnamed

/**
 * A wrapper on another Sequence<T> that returns only the T elements for which the predicate returns false.
 */
public class FilteringSequence<T : Any>(
    private val source: MappingSequence<*, T>
) : Sequence<T> {

    @Suppress("UNCHECKED_CAST")
    private val sendWhen = ElementPredicate.instance as (T) -> Boolean
    private val expected = false

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        // Lookahead state: hasNext may fetch an item early, and next consumes it and resets to
        // unknown.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Skips source items until one makes the predicate return false; sets state to done once
        // the source is exhausted.
        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (sendWhen(item) == expected) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        // Throws NoSuchElementException when no matching item is left, even without a prior
        // hasNext call.
        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw java.util.NoSuchElementException()
            val result = nextItem as T

            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
