/*
 * Base for named parcelable entries: toString returns the name, and describeContents reports 0.
 */
package unnamed;

public abstract class NamedItem implements ParcelableEntry {
    public final String name;

    public NamedItem(String name) {
        this.name = name;
    }

    @Override
    public void attach(EntryHost host) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
