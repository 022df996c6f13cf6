/*
 * Wraps its own copy of a byte array as a key with content-based equality, hashing and ordering,
 * and prints it in hex.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey implements Comparable {
    public final byte[] bytes;

    public ByteKey(byte[] source) {
        // Copies the input so later writes to the caller's array do not change the key; a null
        // source throws NullPointerException.
        this.bytes = Arrays.copyOf(source, source.length);
    }

    @Override
    public final int compareTo(Object obj) {
        ByteKey byteKey = (ByteKey) obj;
        byte[] bytes = this.bytes;
        int length = bytes.length;
        byte[] otherBytes = byteKey.bytes;
        int length2 = otherBytes.length;
        // Length decides first: any 2-byte key sorts before any 3-byte key, here returning -1.
        if (length != length2) {
            return length - length2;
        }
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            byte b2 = otherBytes[i];
            if (b != b2) {
                // Bytes compare as signed values: 0x80 (-128) against 0x01 gives -129, so it sorts
                // first.
                return b - b2;
            }
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteKey)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((ByteKey) obj).bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return HexEncoding.encode(this.bytes);
    }
}
