/*
 * Finds a DataEncoder for a class by scanning registered entries in list order while holding the
 * registry's lock.
 */
package unnamed;

import java.util.ArrayList;

public final class EncoderRegistry {
  public final ArrayList entries = new ArrayList<>();

  public final synchronized <Z> DataEncoder<Z> findEncoder(Class<Z> dataClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      Entry<?> entry = (Entry<?>) entries.get(i);
      // isAssignableFrom also matches entries registered for a supertype or interface, so the
      // earliest matching entry wins. Null is returned when nothing matches.
      if (entry.dataClass.isAssignableFrom(dataClass)) {
        return (DataEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public static final class Entry<T> {
    public final Class<T> dataClass;
    public final DataEncoder<T> encoder;

    public Entry(Class<T> dataClass, DataEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }
}
