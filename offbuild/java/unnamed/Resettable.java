/*
 * Contract for something that reports whether it is available and can be reset.
 */
package unnamed;

public interface Resettable {
    boolean isAvailable();
    void reset();
}
