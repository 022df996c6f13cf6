/*
 * Exposes an ArrayBackedMap as a read-only list of entries, reading keys and values that are
 * interleaved in one array.
 */
package unnamed;

import java.util.AbstractMap;

public final class EntryList extends ImmutableList {
    public final ArrayBackedMap values;

    public EntryList(ArrayBackedMap map) {
        this.values = map;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int i) {
        ArrayBackedMap map = this.values;
        Preconditions.checkElementIndex(i, map.size);
        // Entry i is stored at 2i and 2i+1, so index 3 reads slots 6 and 7.
        int i2 = i + i;
        Object[] entries = map.entries;
        Object obj = entries[i2];
        // getClass() fails fast with a NullPointerException on a null slot.
        obj.getClass();
        Object obj2 = entries[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final int size() {
        return this.values.size;
    }
}
