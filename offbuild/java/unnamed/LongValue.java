/*
 * Wraps a long as a leaf value tied to a snapshot. Ordering compares only the number, while
 * equality and hashing also include the snapshot. Its type order is 3.
 */
package unnamed;

public final class LongValue extends LeafValue {
  public final long value;

  public LongValue(Long l, Snapshot snapshot) {
    super(snapshot);
    this.value = l.longValue();
  }

  @Override
  public final int compareLeaf(LeafValue other) {
    long j = this.value;
    // other must be a LongValue, or this cast throws.
    long j2 = ((LongValue) other).value;
    char[] cArr = NumberFormats.DIGITS;
    return j < j2 ? -1 : j == j2 ? 0 : 1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof LongValue)) {
      return false;
    }
    LongValue longValue = (LongValue) obj;
    long j = this.value;
    long j2 = longValue.value;
    return (j > j2 ? 1 : (j == j2 ? 0 : -1)) == 0 && this.snapshot.equals(longValue.snapshot);
  }

  @Override
  public final int typeOrder() {
    return 3;
  }

  @Override
  public final Object getValue() {
    return Long.valueOf(this.value);
  }

  @Override
  public final int hashCode() {
    long j = this.value;
    // Folds the 64-bit value into an int by XORing its high and low halves, as Long.hashCode does,
    // then adds the snapshot's hash.
    return this.snapshot.hashCode() + ((int) (j ^ (j >>> 32)));
  }

  @Override
  public final String describe(Snapshot.Format format) {
    return prefixFor(format) + "number:" + NumberFormats.hashString(this.value);
  }

  @Override
  public final Snapshot withSnapshot(Snapshot snapshot) {
    return new LongValue(Long.valueOf(this.value), snapshot);
  }
}
