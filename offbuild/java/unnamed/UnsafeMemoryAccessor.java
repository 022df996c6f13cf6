/*
 * Field accessor backed by `sun.misc.Unsafe`. Boolean and byte writes go to big- or little-endian
 * helpers, chosen by `UnsafeAccess.bigEndian`, while floats and doubles are stored and read as
 * their raw int or long bit patterns. Getters take (offset, object) and setters take (object,
 * offset).
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        // A boolean is written as a single byte: 1 for true, 0 for false.
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        return UnsafeAccess.bigEndian ? UnsafeAccess.getBooleanBigEndian(j, obj) : UnsafeAccess.getBooleanLittleEndian(j, obj);
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        // The stored int bits are reinterpreted rather than converted, so a stored 1.0f reads back
        // as exactly 1.0f.
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final double getDouble(long j, Object obj) {
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        // `floatToIntBits` folds every NaN into one canonical pattern, so a NaN's payload bits are
        // not kept.
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }
}
