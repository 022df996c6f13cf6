/*
 * Pairs a kind code with two untyped slots whose contents depend on the constructor: a map and its
 * read-only copy, two atomic counters for kind 4, or a source holder and observer registry for
 * kind 3. accept casts its argument to AdEvent for every kind.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CachedMapHolder implements TaskHandler {
    public final int kind;
    public final Object source;
    public Object cache;

    public CachedMapHolder(int kind, Object source, Object cache) {
        this.kind = kind;
        this.source = source;
        this.cache = cache;
    }

    // Only checks the type of the event; nothing else is done with it
    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 2: {
                AdEvent event = (AdEvent) obj;
                return;
            }
            default: {
                AdEvent event = (AdEvent) obj;
                return;
            }
        }
    }

    /**
     * Copies source once, while cache is null, and returns that same unmodifiable copy on later
     * calls, so later edits to source are not seen.
     */
    public final synchronized Map getCache() {
        if ((Map) cache == null) {
            cache = Collections.unmodifiableMap(new HashMap<>((Map) source));
        }

        return (Map) cache;
    }

    public CachedMapHolder(SourceHolder sourceHolder, ObserverRegistry observerRegistry) {
        kind = 3;
        source = sourceHolder;
        cache = observerRegistry;
    }

    /**
     * Any kind but 4 leaves cache null, for getCache to fill on first use.
     */
    public CachedMapHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                source = new AtomicInteger();
                cache = new AtomicInteger();
                break;
            default:
                source = new HashMap<>();
        }
    }
}
