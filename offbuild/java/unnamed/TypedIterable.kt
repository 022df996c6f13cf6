package unnamed

/**
 * Produces iterators over elements of type `T`.
 */
public interface TypedIterable<out T> {
    /**
     * Returns an iterator over the elements of this object.
     */
    public operator fun iterator(): Iterator<T>
}
