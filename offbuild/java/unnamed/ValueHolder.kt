package unnamed

// Class: ValueHolder
interface ValueHolder<T> {
    /**
     * This is read-only here, yet implementations may return a different value on each read.
     */
    val value: T
}
