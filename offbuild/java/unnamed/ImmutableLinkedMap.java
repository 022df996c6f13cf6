/*
 * Insertion-ordered map that compares and hashes by content, treating byte-array values by their
 * bytes, and can be frozen through its mutable flag. Every overridden mutator calls ensureMutable
 * first, so the shared EMPTY instance, frozen in the static block, throws
 * UnsupportedOperationException on put, putAll, remove or clear; mutableCopy gives a fresh mutable
 * map instead. put and putAll reject null keys and values, which lets equals call equals on stored
 * values directly.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {

    /**
     * Built before the static block runs; that block then clears its flag.
     */
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
    public boolean mutable = true;
    public static final ImmutableLinkedMap empty() {
        return EMPTY;
    }

    // byte arrays are hashed by content, everything else by its own hashCode
    public static int hashCodeOf(Object o) {
       // Byte arrays hash by content: start from the length, then multiply by 31 and add each
       // byte, so {1, 2} gives 2, then 63, then 1955.
       int result;
       if (o instanceof byte[]) {
          byte[] bytes = (byte[]) o;
          Charset charset = ProtoUtil.UTF_8;
          int h = bytes.length;
          int i = 0;

          for(result = h; i < 0 + h; ++i) {
             result = result * 31 + bytes[i];
          }

          // A zero result becomes 1, so an empty array hashes to 1.
          if (result == 0) {
             result = 1;
          }
       } else if (o instanceof ProtoEnum) {
          throw new UnsupportedOperationException();
       } else {
          result = o.hashCode();
       }

       return result;
    }


    public ImmutableLinkedMap() {
    }

    public ImmutableLinkedMap(Map map){
        super(map);
    }

    public final ImmutableLinkedMap mutableCopy() {
        // The copy starts with mutable true, including a copy of EMPTY.
        return this.isEmpty() ? new ImmutableLinkedMap() : new ImmutableLinkedMap(this);
    }

    @Override
    public void clear(){
        ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (!mutable)
            throw new UnsupportedOperationException();
    }

    @Override
    public Set entrySet() {
        return (Set)(this.isEmpty()
                ? Collections.emptySet()
                : super.entrySet());
    }

    @Override
    public boolean equals(Object m) {
        boolean ans=false;
        if(m instanceof Map) {
            Map map = (Map) m;
            if (this == m) {
                ans = true;
            } else {
                // Sizes must match first, so finding each of this map's keys in the other covers
                // every key.
                if (this.size() != map.size()) {
                    ans = false;
                } else {
                    Iterator iterator = this.entrySet().iterator();
                    do {
                        if (!iterator.hasNext()) {
                            ans = true;
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!map.containsKey(entry.getKey())) {
                            ans = false;
                            break;
                        }
                        Object firstVal = entry.getValue();
                        Object secondVal = map.get(entry.getKey());
                        // Arrays use identity equals, so two byte arrays are compared element by
                        // element instead.
                        if (firstVal instanceof byte[] && secondVal instanceof byte[]) {
                            if (!Arrays.equals((byte[]) firstVal, (byte[]) secondVal)) {
                                ans = false;
                                break;
                            }
                        } else if (!firstVal.equals(secondVal)) {
                            ans = false;
                            break;
                        }

                    } while(true);
                }
            }
        }
        return ans;
    }

    @Override
    public int hashCode() {
        int h = 0;

        Map.Entry entry;
        // Sums key hash XOR value hash per entry, so entry order doesn't matter and content-equal
        // maps agree.
        for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); h += hashCodeOf( entry.getKey()) ^ hashCodeOf( entry.getValue())) {
            entry = (Map.Entry)iterator.next();
        }

        return h;
    }

    @Override
    public Object put(Object key, Object value) {
        ensureMutable();
        Charset charset = ProtoUtil.UTF_8;
        // getClass() throws NullPointerException on a null key or value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        ensureMutable();
        // All entries are checked before super.putAll, so one null key or value leaves this map
        // unchanged.
        Iterator iterator = map.keySet().iterator();

        Object key;
       while(iterator.hasNext()) {
              key = iterator.next();
              Charset charset = ProtoUtil.UTF_8;
              key.getClass();
              map.get(key).getClass();
       }

        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }

    static {
        EMPTY.mutable = false;
    }


}
