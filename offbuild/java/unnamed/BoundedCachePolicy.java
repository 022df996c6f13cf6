/*
 * Cache policy that pairs a fixed byte limit with the eviction listener given at construction.
 */
package unnamed;

public class BoundedCachePolicy implements CacheStore.Policy {
    /**
     * Equals 250 × 1024 × 1024 bytes and is the same for every instance.
     */
    public final long maxCacheBytes = 262144000;
    public final EvictionListener evictionListener;

    public interface EvictionListener {
    }

    public BoundedCachePolicy(EvictionListenerImpl evictionListener) {
        this.evictionListener = evictionListener;
    }
}
