/*
 * Insertion-ordered map that can be frozen: after makeImmutable, put, putAll, remove and clear
 * throw UnsupportedOperationException. put and putAll reject null keys and values. equals and
 * hashCode treat byte arrays by content, so maps holding equal array contents compare and hash the
 * same.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap2 extends LinkedHashMap {
    /**
     * Shared empty map, frozen in the static block, so the guarded methods throw on it.
     */
    public static final ImmutableLinkedMap2 EMPTY;
    public boolean mutable;

    static {
        ImmutableLinkedMap2 immutableLinkedMap2 = new ImmutableLinkedMap2();
        EMPTY = immutableLinkedMap2;
        immutableLinkedMap2.mutable = false;
    }

    public ImmutableLinkedMap2() {
        this.mutable = true;
    }

    public static ImmutableLinkedMap2 getEmpty() {
        return EMPTY;
    }

    /**
     * The copy always starts mutable, whatever this map's state; an empty source uses the
     * no-argument constructor.
     */
    public final ImmutableLinkedMap2 copy() {
        return isEmpty() ? new ImmutableLinkedMap2() : new ImmutableLinkedMap2(this);
    }

    /**
     * One way: no method sets the flag back, so use copy to get an editable map.
     */
    public final void makeImmutable() {
        this.mutable = false;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Set entrySet() {
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    /**
     * Equal to any Map of the same size in which every key here is present with an equal value;
     * entry order is ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this != map) {
                if (size() != map.size()) {
                    return false;
                }
                for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                    if (!map.containsKey(entry.getKey())) {
                        return false;
                    }
                    Object value = entry.getValue();
                    Object other = map.get(entry.getKey());
                    // Content comparison: two separate arrays both holding {1, 2} count as equal.
                    if (value instanceof byte[] && other instanceof byte[]) {
                        if (!Arrays.equals((byte[]) value, (byte[]) other)) {
                            return false;
                        }
                    } else if (!value.equals(other)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sums valueHash XOR keyHash over the entries, so the result does not depend on iteration
     * order.
     */
    @Override
    public final int hashCode() {
        int valueHash;
        int keyHash;
        int hash = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            Object key = entry.getKey();
            if (key instanceof byte[]) {
                byte[] keyBytes = (byte[]) key;
                Charset charset = EncodingSupport.DEFAULT_CHARSET;
                int length = keyBytes.length;
                // Seeded with the length, then times 31 plus each byte: {1, 2} gives 2, then 63,
                // then 1955. A zero result, as for an empty array, becomes 1.
                keyHash = length;
                for (int i = 0; i < length; i++) {
                    keyHash = (keyHash * 31) + keyBytes[i];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                byte[] valueBytes = (byte[]) value;
                Charset charset2 = EncodingSupport.DEFAULT_CHARSET;
                int length2 = valueBytes.length;
                valueHash = length2;
                for (int i2 = 0; i2 < length2; i2++) {
                    valueHash = (valueHash * 31) + valueBytes[i2];
                }
                if (valueHash == 0) {
                    valueHash = 1;
                }
            } else {
                valueHash = value.hashCode();
            }
            hash += valueHash ^ keyHash;
        }
        return hash;
    }

    /**
     * getClass throws NullPointerException on a null key or value before anything is stored.
     */
    @Override
    public final Object put(Object key, Object value) {
        checkMutable();
        Charset charset = EncodingSupport.DEFAULT_CHARSET;
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    /**
     * Every key and value is checked before super.putAll, so one null leaves the map unchanged.
     */
    @Override
    public final void putAll(Map map) {
        checkMutable();
        for (Object key : map.keySet()) {
            Charset charset = EncodingSupport.DEFAULT_CHARSET;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    /**
     * Takes the given map's entries without the null checks of put; the result starts mutable.
     */
    public ImmutableLinkedMap2(Map map) {
        super(map);
        this.mutable = true;
    }
}
