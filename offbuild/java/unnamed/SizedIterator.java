/*
 * Iterator state over a SizedSource: hasNext compares the public index with the size read once at
 * construction, so later size changes go unseen.
 */
package unnamed;

public final class SizedIterator extends BaseIterator {
    public final SizedSource source;

    public int index;

    public final int size;

    public SizedIterator(SizedSource source) {
        super();
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
