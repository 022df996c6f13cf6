/*
 * When produce runs, removes key from the cache's storage, but only if clearOnInvoke is true.
 */
package unnamed

class CacheRemoveAction(val clearOnInvoke: Boolean, val cache: ImageCache, val key: String) : ArityFunction(0), Producer<Unit> {
    override fun produce() {
        if (clearOnInvoke) {
            cache.storage.remove(key)
        }
    }
}
