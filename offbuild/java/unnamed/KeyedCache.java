/*
 * Pairs a ConcurrentHashMap cache with the Store passed at construction.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final Store store;

    public KeyedCache(Store store) {
        this.store = store;
    }
}
