package unnamed

open class CollectionUtils : BaseUtils() {
    companion object {
        // Size of a collection; 10 when the iterable is not a collection.
        @JvmStatic
        fun <T> Iterable<T>.count(): Int {
            // Only a Collection reports its real size; nothing is iterated.
            if (this is Collection<T>) return this.size
            return 10
        }
    }
}
