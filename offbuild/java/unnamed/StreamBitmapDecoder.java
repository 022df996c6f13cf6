/*
 * Decodes an InputStream into a resource by handing a wrapped stream to ImageDownsampler.decode.
 * The input is reused if already a MarkableBufferedStream, otherwise wrapped in one backed by
 * bitmapPool; an ExceptionCatchingStream is taken from a shared pool, pointed at it, and wrapped
 * in a GuardedInputStream. ReusableStreamCallbacks shares both streams with the downsampler, and a
 * finally block releases them after decode.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class StreamBitmapDecoder implements Decoder {
    public final ByteArrayPool bitmapPool;
    public final ImageDownsampler stream;

    /**
     * Callbacks tied to the buffered stream and exception stream of a single decode call.
     */
    public static final class ReusableStreamCallbacks implements ImageDownsampler.DecodeCallbacks {
        public final ExceptionCatchingStream exception;
        public final MarkableBufferedStream stream;

        public ReusableStreamCallbacks(MarkableBufferedStream stream, ExceptionCatchingStream exception) {
            this.stream = stream;
            this.exception = exception;
        }

        @Override
        public final void fixMarkLimit() {
            // Sets the mark limit to the current buffer length while holding the stream's monitor.
            synchronized (this.stream) {
                this.stream.markLimit = this.stream.buffer.length;
            }
        }

        @Override
        public final void onDecoded(Bitmap bitmap, BitmapRecycler pool) throws IOException {
            // An error the exception stream captured while reading is thrown here; a decoded
            // bitmap is handed to pool first so it is not simply dropped.
            var error = this.exception.error;
            if (error != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }

                throw error;
            }
        }
    }

    public StreamBitmapDecoder(ImageDownsampler stream, ByteArrayPool bitmapPool) {
        this.stream = stream;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, LoadOptions options) throws IOException {
        InputStream is = (InputStream) source;
        // The input is only cast, so handles accepts every InputStream and throws
        // ClassCastException for any other source type.
        this.stream.getClass();
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, LoadOptions options)
            throws IOException {
        InputStream is = (InputStream) source;
        boolean ownsStream;
        MarkableBufferedStream bufferedStream;
        // A stream that is already markable belongs to the caller and is not released here; one
        // created below is owned and released in finally.
        if (is instanceof MarkableBufferedStream) {
            bufferedStream = (MarkableBufferedStream) is;
            ownsStream = false;
        } else {
            MarkableBufferedStream created = new MarkableBufferedStream(is, this.bitmapPool);
            bufferedStream = created;
            ownsStream = true;
        }

        ArrayDeque<ExceptionCatchingStream> pool = ExceptionCatchingStream.POOL;
        ExceptionCatchingStream exceptionStream;
        // The shared POOL is an ArrayDeque, which is not thread-safe, so polling locks on it; an
        // empty pool yields null and a fresh instance.
        synchronized (pool) {
            exceptionStream = pool.poll();
        }

        if (exceptionStream == null) {
            exceptionStream = new ExceptionCatchingStream();
        }

        // A pooled instance is pointed at this call's buffered stream before use.
        exceptionStream.delegate = bufferedStream;
        GuardedInputStream guarded = new GuardedInputStream(exceptionStream);
        ReusableStreamCallbacks callbacks = new ReusableStreamCallbacks(bufferedStream, exceptionStream);

        try {
            var terms = this.stream.decode(guarded, width, height, options, callbacks);
            return terms;
        } finally {
            // Runs whether decode returns or throws; the buffered stream is released only when
            // ownsStream is true.
            exceptionStream.release();
            if (ownsStream) {
                bufferedStream.release();
            }
        }
    }
}
