/*
 * Keeps cache entries in a store chosen by the constructor: a given CacheStore, a LinkedHashMap,
 * or an ExpiringStore built with minutes. The put method writes through that store as a mutable
 * map.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MemoryCache {

    val store: Any

    constructor(store: CacheStore) {
        this.store = store
    }

    // Only valid when the store is the map-backed variant
    fun put(key: String, entry: CacheEntries.Entry) {
        @Suppress("UNCHECKED_CAST")
        (store as MutableMap<String, CacheEntries.Entry>)[key] = entry
    }

    constructor(size: Int) {
        // The initial capacity works out to 8 / 0.75 + 1 = 11.67, which truncates to 11.
        store = LinkedHashMap<String, CacheEntries.Entry>((8 / 0.75f + 1.0f).toInt())
    }

    constructor() {
        store = ExpiringStore(TimeUnit.MINUTES)
    }
}
