/*
 * Declares an empty interface that only nests an empty Token interface.
 */
package unnamed;

public interface Marker {
    public interface Token {}
}
