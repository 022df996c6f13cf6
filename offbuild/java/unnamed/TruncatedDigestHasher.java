/*
 * Hashes a string's UTF-8 bytes with the digest from createDigest and cuts the result to bitLength
 * bits, working under the inherited lock; a null digest yields an empty array.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class TruncatedDigestHasher extends HasherBase {
    public MessageDigest digest;
    public final int byteLength;
    public final int bitLength;

    public TruncatedDigestHasher(int bitLength) {
        int wholeBytes = bitLength >> 3;

        int extraByte;
        // Rounds up to whole bytes: 12 bits gives 1 + 1 = 2 bytes, and 16 bits gives exactly 2.
        if ((bitLength & 7) > 0) {
            extraByte = 1;
        } else {
            extraByte = 0;
        }

        this.byteLength = wholeBytes + extraByte;
        this.bitLength = bitLength;
    }

    @Override
    public final byte[] hash(String input) {
        synchronized(this.lock) {
            this.digest = this.createDigest();
            if (this.digest == null) {
                return new byte[0];
            } else {
                this.digest.reset();
                this.digest.update(input.getBytes(Charset.forName("UTF-8")));
                byte[] hashed = this.digest.digest();
                int length = hashed.length;
                int current = this.byteLength;
                // Keeps only the first byteLength bytes; a shorter digest is kept whole.
                if (length > current) {
                    length = current;
                }

                byte[] truncated = new byte[length];
                System.arraycopy(hashed, 0, truncated, 0, length);
                // When bitLength is not a multiple of 8, the kept bytes are read as one big-endian
                // number and shifted so that the top bitLength bits become right-aligned. For 12
                // bits and bytes AB CD, 0xABCD shifted right by 8 - 4 gives 0x0ABC.
                if ((this.bitLength & 7) > 0) {
                    long bits = 0L;

                    int i;
                    for(i = 0; i < length; ++i) {
                        if (i > 0) {
                            bits <<= 8;
                        }

                        current = truncated[i];
                        bits += (long)(current & 255);
                    }

                    // Drop the low bits so only bitLength bits remain.
                    long shifted = bits >>> 8 - (this.bitLength & 7);

                    // Writes the shifted value back from the last byte to the first, so the
                    // example yields 0A BC.
                    for(current = this.byteLength; --current >= 0; shifted >>>= 8) {
                        truncated[current] = (byte)((int)(255L & shifted));
                    }

                    hashed = truncated;
                } else {
                    hashed = truncated;
                }

                return hashed;
            }
        }
    }
}
