/*
 * Holds a fixed-capacity array of slots together with a cursor, a size count and a header.
 */
package unnamed;

public final class SlotBuffer {
    public int cursor;
    public int size;

    public SlotHeader header;
    public final Slot[] slots;
    public SlotBuffer(int capacity) {
        slots = new Slot[capacity];
        size =0;
    }
}
