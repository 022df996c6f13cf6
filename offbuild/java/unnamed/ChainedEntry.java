/*
 * Immutable singly linked node pairing a millisecond time and a name with the following node.
 */
package unnamed;

@Deprecated
public final class ChainedEntry {
    public final long timeMillis;
    public final String name;
    public final ChainedEntry next;

    public ChainedEntry(long timeMillis, String name, ChainedEntry next) {
        this.timeMillis = timeMillis;
        this.name = name;
        this.next = next;
    }
}
