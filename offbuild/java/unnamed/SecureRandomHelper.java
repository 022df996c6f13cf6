/*
 * Fills new byte arrays from the `SecureRandom` that `secureRandomPool.get()` returns.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomHelper {
    public static final ThreadLocalVariant secureRandomPool = new ThreadLocalVariant(1);

    /**
     * `i` must be non-negative, or Java throws `NegativeArraySizeException`; 0 gives an empty
     * array.
     */
    public static byte[] randomBytes(int i) {
        byte[] bytes = new byte[i];
        ((SecureRandom) secureRandomPool.get()).nextBytes(bytes);
        return bytes;
    }
}
