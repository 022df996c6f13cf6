/*
 * Wraps another DataSink and passes write, flush, close and deadline calls straight to it, so
 * subclasses override only the calls they intercept.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSink implements DataSink {
    public final DataSink delegate;
    public ForwardingSink(DataSink delegate) {
        // A null delegate is rejected here, so every forwarded call can use it without checking.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public void write(SegmentBuffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public final Deadline deadline() {
        return delegate.deadline();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
