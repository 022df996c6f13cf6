/*
 * Looks up lists by byte-array key in a concurrent map. Each array is wrapped in a ByteKey before
 * the get, and a missing key yields an empty list instead of null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ByteKeyedMultimap implements KeyedStore, TaskHandler {
     public final Object DBType;
     public Object group;
     public final Object map;
    public ByteKeyedMultimap(SourceHolder concurrentMap, Object groupKey, Object DBType) {
        this.map = concurrentMap;
        this.group = groupKey;
        this.DBType = DBType;
    }
    /**
     * map must actually be a ConcurrentMap whose values are Lists, otherwise the casts below throw
     * ClassCastException.
     */
    public final List lookup (byte[] in) {
        List result = (List)((ConcurrentMap)map).get(new ByteKey(in));
        return result != null ? result : Collections.emptyList();
    }
    public ByteKeyedMultimap(Class DBType) {
            this.map = new ConcurrentHashMap();
            this.DBType = DBType;
    }

    @Override
    public final void handle(Object obj) {
        AdEvent adEvent = (AdEvent) obj;
    }
}
