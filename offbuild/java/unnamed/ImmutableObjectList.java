/*
 * Read-only list over an array held as given, of which get and copyTo use only the first length
 * slots; the array may be longer.
 */
package unnamed;

public final class ImmutableObjectList extends BaseImmutableList {
    /**
     * Shared empty instance.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        Object element = this.elements[i];
        // elements are never null
        element.getClass();
        return element;
    }

    /**
     * Copies the length elements to the start of target, which must hold at least that many, and
     * returns the count; with length 3 it fills target[0] to target[2] and returns 3.
     */
    @Override
    public final int copyTo(Object[] target) {
        Object[] elements = this.elements;
        int length = this.length;
        System.arraycopy(elements, 0, target, 0, length);
        return length;
    }

    @Override
    public final int endIndex() {
        return this.length;
    }

    @Override
    public final int startIndex() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final boolean isSubList() {
        return false;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
