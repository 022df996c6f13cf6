/*
 * An immutable map that stores keys and values alternately in one array, with an open-addressing
 * index table beside it. A single entry is found by a direct comparison. Larger maps probe an
 * index table whose element type is byte[], short[] or int[]. Each table uses its all-ones value
 * as the empty-slot marker.
 */
package unnamed;

public final class tt4 extends zg9 {
  /**
   * Shared empty instance: size 0 and no table, so get returns null for every key.
   */
  public static final tt4 g = new tt4(0, null, new Object[0]);
  public final transient Object d;
  /**
   * Keys sit at even indices, each followed by its value; f is the entry count.
   */
  public final transient Object[] e;
  public final transient int f;

  public tt4(int f, Object d, Object[] e) {
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  public final int size() {
    return f;
  }

  @Override
  public final Object get(Object key) {
    Object result = null;
    if (key != null) {
      Object[] entries = this.e;
      // A single entry skips the table; getClass() throws if the stored key or value is null.
      if (f == 1) {
        Object elem1 = entries[0];
        elem1.getClass();
        if (elem1.equals(key)) {
          Object elem2 = entries[1];
          elem2.getClass();
          return elem2;
        }
        return null;
      } else {
        Object table = this.d;
        // Open-addressing table of key indices; each value follows its key in entries.
          if (table != null) {
              if (table instanceof byte[]) {
                  int test;
                  byte[] slots = (byte[])table;
                  // length − 1 acts as a modulo mask only when the table length is a power of two.
                  int mask = slots.length - 1;
                  int slot = b02.k(key.hashCode());

                  while(true) {
                      slot &= mask;
                      test = slots[slot] & 0xff;
                      // 255 marks an empty slot and ends the search as a miss, so stored indices
                      // must stay below 255.
                      if (test == 255) {
                          break;
                      }

                      if (key.equals(entries[test])) {
                          // The key index is even, so XOR with 1 gives the next cell; for example
                          // index 4 reads the value at 5.
                          result = entries[test ^ 1];
                          if (result != null) {
                              return result;
                          }
                          break;
                      }

                      // Linear probing moves to the next slot, and the mask wraps it; with mask 7,
                      // slot 7 moves to 8 & 7 = 0.
                      ++slot;
                  }
              }
              else if (table instanceof short[]) {
                  char test;
                  short[] slots = (short[])table;
                  int mask = slots.length - 1;
                  int slot = b02.k(key.hashCode());

                  while(true) {
                      slot &= mask;
                      test = (char) slots[slot];
                      // For short tables the slot is read as an unsigned char, so 0xFFFF marks an
                      // empty slot.
                      if (test == '\uffff') {
                          break;
                      }

                      if (key.equals(entries[test])) {
                          result = entries[test ^ 1];
                          if (result != null) {
                              return result;
                          }
                          break;
                      }

                      ++slot;
                  }
              }
              else {
                  int test;
                  int[] slots = (int[])table;
                  int mask = slots.length - 1;
                  int slot = b02.k(key.hashCode());

                  while(true) {
                      slot &= mask;
                      test = slots[slot];

                      // In int tables -1 marks an empty slot.
                      if (test == -1) {
                          break;
                      }

                      if (key.equals(entries[test])) {
                          result = entries[test ^ 1];
                          if (result != null) {
                              return result;
                          }
                          break;
                      }

                      ++slot;
                  }
              }
          }
          return null;

      }
    }
    // A null key is never stored, so it always misses.
    return null;
  }
}
