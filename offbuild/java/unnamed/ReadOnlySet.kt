package unnamed

// Set that does not support clear()
internal abstract class ReadOnlySet<E>() : MutableSet<E> {
    /**
     * clear() always throws NullPointerException, so elements must be removed another way.
     */
    override fun clear() {
        throw NullPointerException()
    }
}
