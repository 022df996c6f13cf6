package unnamed

// Class: GeneratorSequence
internal class GeneratorSequence<T : Any>(private val source: Producer<T?>) : TypedIterable<T> {

    private val nextFunc = NextValueFunction

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private var nextValue: T? = null

        // 0 - no more items, 1 - next value is ready, -1 - need to compute next value, -2 - no value yet, iterator not started
        private var nextState: Int = -2

        private fun calcNext() {
            // The first call takes the producer's seed. Later calls pass the previous value to
            // nextFunc, which is non-null because state was 1.
            nextValue = if (nextState == -2) source.produce() else nextFunc.invoke(nextValue!!)
            nextState = if (nextValue == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextValue as T
            // Marks the value as consumed, so the next call computes a fresh one.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
