/*
 * Protobuf-lite helpers: shared empty byte and buffer constants, a UTF-8 charset, folding a long
 * into an int hash, and merging two messages of the same type through a builder.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoUtil {
    public static final byte[] EMPTY_BYTES;
    public static final ByteBuffer EMPTY_BUFFER;
    public static final Charset UTF_8;

    static {
        // The charset is looked up and not kept, and Charset.forName throws if the platform does
        // not support it.
        Charset.forName("US-ASCII");
        UTF_8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
        // size evaluates to 0, so the check below exits through the break and class loading
        // continues.
        int size = 0 - 0 + 0;
        sizeCheck: {
            InvalidProtoException exception;
            if (size >= 0) {
                if (size <= Integer.MAX_VALUE) {
                    break sizeCheck;
                }
                try {
                    throw InvalidProtoException.limitExceeded();
                } catch (InvalidProtoException e) {
                    exception = e;
                }
            } else {
                try {
                    throw InvalidProtoException.negativeSize();
                } catch (InvalidProtoException e) {
                    exception = e;
                }
            }
            // A negative size would wrap the negativeSize exception in an IllegalArgumentException
            // and fail class initialization.
            throw new IllegalArgumentException(exception);
        }
    }

    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32 bits. For example, 0x1_00000002 gives 1 ^ 2 = 3.
        return (int) (value ^ (value >>> 32));
    }

    public static com.google.android.gms.internal.ads.a3 mergeMessages(Object obj, Object obj2) {
        DefaultRequestBase builder = ((KeyProto) obj).toBuilder();
        KeyProto m = (KeyProto) obj2;
        // Merging is allowed only when the second message is an instance of the builder's
        // default-instance class. Otherwise the exception below is thrown and no builder result is
        // returned.
        if (builder.defaultInstance.getClass().isInstance(m)) {
            builder.mergeFrom((com.google.android.gms.internal.ads.a3) (com.google.android.gms.internal.ads.x2) m);
            return builder.build();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
}
