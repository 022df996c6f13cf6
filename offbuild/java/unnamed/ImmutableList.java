/*
 * Base for read-only random-access lists: subclasses supply get and size, and the query, equality,
 * hashing, iteration and sub-list methods here are built on those two. Static factories build
 * RegularImmutableList instances, returning one shared EMPTY list for zero length and checking new
 * arrays for null elements. The index-based mutators throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractImmutableCollection implements List, RandomAccess {
    /**
     * Shared by every empty list, since listIterator returns it instead of a new iterator when the
     * list is empty.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY, 0);

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder(0);
    }

    public static RegularImmutableList fromArray(int i, Object[] objArr) {
        return i == 0 ? RegularImmutableList.EMPTY : new RegularImmutableList(i, objArr);
    }

    public static ImmutableList copyOf(Collection collection) {
        // An immutable source is reused as its own list; only a partial view, such as an entry
        // view, is copied into a fresh array.
        if (collection instanceof AbstractImmutableCollection) {
            ImmutableList il = ((AbstractImmutableCollection) collection).asImmutableList();
            if (il.isPartialView()) {
                Object[] array = il.toArray();
                il = fromArray(array.length, array);
            }
            return il;
        }
        // Other collections are snapshotted with toArray and checked for null elements.
        Object[] array = collection.toArray();
        Utf8AndTableUtils.checkAllNonNull(array.length, array);
        return fromArray(array.length, array);
    }

    public static RegularImmutableList copyOfArray(Object[] objArr) {
        RegularImmutableList withExactLength;
        if (objArr.length == 0) {
            withExactLength = RegularImmutableList.EMPTY;
        } else {
            // The clone keeps later writes to the caller's array out of the list.
            Object[] objArr2 = (Object[]) objArr.clone();
            Utf8AndTableUtils.checkAllNonNull(objArr2.length, objArr2);
            withExactLength = fromArray(objArr2.length, objArr2);
        }
        return withExactLength;
    }

    public static RegularImmutableList of(Object obj) {
        Object[] objArr = new Object[1];
        objArr[0] = obj;
        Utf8AndTableUtils.checkAllNonNull(1, objArr);
        return fromArray(1, objArr);
    }

    public static RegularImmutableList ofLongs(Long lol, Long lol2, Long lol3, Long lol4, Long lol5) {
        Object[] objArr = new Object[5];
        objArr[0] = lol;
        objArr[1] = lol2;
        objArr[2] = lol3;
        objArr[3] = lol4;
        objArr[4] = lol5;
        Utf8AndTableUtils.checkAllNonNull(5, objArr);
        return fromArray(5, objArr);
    }

    @Override
    public int copyInto(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // Lists without random access are compared by walking both iterators. The result is true
        // only if every pair is equal and both iterators run out together.
        if (!(list instanceof RandomAccess)) {
            ListIteratorOwner listIterator = listIterator(0);
            Iterator it = list.iterator();
            do {
                if (!listIterator.hasNext()) {
                    return !it.hasNext();
                }
                if (!it.hasNext()) {
                    break;
                }
            } while (ObjectUtils.equal(listIterator.next(), it.next()));
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!ObjectUtils.equal(get(i), list.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    @Deprecated
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode, so equal lists hash alike across implementations:
        // elements hashing to 1 and 2 give (1*31+1)*31+2 = 994.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public final ListIteratorInterface listIteratorFromStart() {
        return listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int i) {
        // The index may equal size, which gives an iterator positioned after the last element.
        Preconditions.checkPositionIndex(i, size());
        return isEmpty() ? EMPTY_ITERATOR : new ImmutableListIterator(this, i);
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument reports -1 without scanning.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ImmutableList subList(int i, int i2) {
        ImmutableList regularImmutableList;
        Preconditions.checkPositionIndexes(i, i2, size());
        // The whole range returns this list and an empty range returns EMPTY. Otherwise a SubList
        // over the original is made; for example, subList(1, 4) on six elements gives offset 1 and
        // length 3.
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            regularImmutableList = RegularImmutableList.EMPTY;
        } else {
            regularImmutableList = new SubList(this, i, i3);
        }
        return regularImmutableList;
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
