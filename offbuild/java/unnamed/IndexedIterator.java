/*
 * Walks an IndexedSource by position from 0, rereading getCount on every call so the current count
 * is always used.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {

  public final IndexedSource collection;
  public int index;

  public IndexedIterator(IndexedSource collection) {
    this.collection = collection;
  }

  @Override
  public final boolean hasNext() {
    int current = this.index;
    return current < this.collection.getCount();
  }

  @Override
  public final Object next() {
    if (this.index < this.collection.getCount()) {
      IndexedSource source = this.collection;
      int current = this.index;
      this.index = current + 1;
      return source.getItem(current);
    } else {
      // With a count of 2, two next calls return items 0 and 1, and the third throws with index 2
      // in its message.
      throw new NoSuchElementException(StringConcat.of("Out of bounds index: ", this.index));
    }
  }
}
