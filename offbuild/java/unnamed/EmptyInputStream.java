/*
 * An input stream with no content: every read reports end of stream at once by returning -1.
 */
package unnamed;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    @Override
    public final int read() {
        return -1;
    }
}
