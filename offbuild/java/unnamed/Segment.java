/*
 * Keeps one 8192-byte chunk of buffered data as a node of a circular doubly linked list, readable
 * from pos up to limit. Only segments built by the no-argument constructor own their array and may
 * receive bytes, and shared ones may not be compacted.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public final boolean owner;
    public Segment next;
    public int pos;
    public Segment prev;
    public boolean shared;

    public int limit;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
        this.owner = false;
    }

    public Segment pop() {
        // A segment linked only to itself yields null, since no other node remains.
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public void push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
    }

    public Segment sharedCopy() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit);
    }

    public void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        }
        // Example: sink pos 3000, limit 8000, 1000 bytes gives 9000, above 8192. The 5000 unread
        // bytes move to offset 0, and the copy then ends at limit 6000.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if ((sink.limit + byteCount) - sink.pos > 8192) {
                throw new IllegalArgumentException();
            } else {
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
        }
        System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
