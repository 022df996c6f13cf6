/*
 * Puts native_version = 0 into the given Bundle; an argument that is not a Bundle fails the cast.
 */
package unnamed;

import android.os.Bundle;

public final class NativeVersionWriter implements ao7 {

    public static final NativeVersionWriter INSTANCE = new NativeVersionWriter();

    @Override
    public final void c(Object bundle) {
        ((Bundle) bundle).putInt("native_version", 0);
    }
}
