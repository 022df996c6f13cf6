/*
 * MapMultimap over the given map that also keeps a list factory in a transient field.
 */
package unnamed;

import java.util.Map;

public final class SerializableMultimap extends MapMultimap {
    public final transient CollectionFactory sourceMap;

    public SerializableMultimap(Map map, ListFactory listFactory) {
        super(map);
        this.sourceMap = listFactory;
    }
}
