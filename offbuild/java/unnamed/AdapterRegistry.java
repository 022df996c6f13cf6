/*
 * Maps a value class to an Adapter and reports whether one exists.
 */
package unnamed;

public interface AdapterRegistry {

    boolean hasAdapter(Class<?> valueClass);

    Adapter getAdapter(Class<?> valueClass);

}
