/*
 * Service component that keeps CacheEntry objects per integer key and creates them lazily.
 */
package unnamed;

import java.util.HashSet;

public final class ChannelCache extends ServiceComponent {
    public String cacheKey;
    public HashSet keys;
    public LookupMap cache;
    public Long minTime;
    public Long maxTime;

    public ChannelCache(ServiceHost host) {
        super(host);
    }

    @Override
    public final void onInit() {
    }

    /**
     * Returns the stored entry for key, or creates one bound to this component and cacheKey and
     * stores it, so later calls get the same object.
     */
    public final CacheEntry obtain(Integer key) {
        if (this.cache.containsKey(key)) {
            return (CacheEntry) this.cache.getOrDefault(key, null);
        }
        CacheEntry cacheEntry = new CacheEntry(this, this.cacheKey);
        this.cache.put(key, cacheEntry);
        return cacheEntry;
    }
}
