package unnamed;

/**
 * Single-method receiver; d is called with each value.
 */
public interface or2<T> {
    /**
     * Receives the given value.
     * @param value value to receive
     */
    void d(T value);
}
