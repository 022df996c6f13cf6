/*
 * Converts raw audio to two output bytes per input sample for three source encodings: 3,
 * Integer.MIN_VALUE and 1073741824. configure sets the format. Each queueInput converts a whole
 * input buffer at once into one reusable direct buffer and publishes it as the pending output,
 * which getOutput hands over once. queueEndOfStream and getOutput together decide isEnded. flush
 * drops pending output but keeps the format, while reset also forgets the format and the buffer.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PcmConverter implements AudioBufferProcessor {
    public ByteBuffer buffer;
    public int channelCount;
    /**
     * 0 means unconfigured. configure never accepts 0, and isActive reports false for 0 and for 2.
     */
    public int encoding = 0;
    public boolean inputEnded;
    public ByteBuffer outputBuffer;
    public int sampleRate;

    {
        // The -1 values and encoding 0 can't all match any accepted format, so the first configure
        // always returns true.
        this.sampleRate = -1;
        this.channelCount = -1;
        this.buffer = AudioBufferProcessor.EMPTY_BUFFER;
        this.outputBuffer = AudioBufferProcessor.EMPTY_BUFFER;
    }

    @Override
    public void queueInput(final ByteBuffer byteBuffer) {
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        final int n = limit - position;
        final int n2 = this.encoding;
        int n3;
        // Output size per encoding: 3 doubles the input (5 bytes give 10), Integer.MIN_VALUE keeps
        // two of every three bytes (9 give 6), and 1073741824 halves it (8 give 4). Any other
        // encoding, including the accepted 2, throws IllegalStateException.
        if (n2 != Integer.MIN_VALUE) {
            if (n2 != 3) {
                if (n2 != 1073741824) {
                    final IllegalStateException ex = new IllegalStateException();
                    throw ex;
                }
                n3 = n / 2;
            }
            else {
                n3 = n * 2;
            }
        }
        else {
            n3 = n / 3 * 2;
        }
        // The buffer is reallocated only when too small, in native byte order; otherwise it is
        // cleared and reused.
        if (this.buffer.capacity() < n3) {
            this.buffer = ByteBuffer.allocateDirect(n3).order(ByteOrder.nativeOrder());
        }
        else {
            ((Buffer)this.buffer).clear();
        }
        // Every input sample is written out as two bytes.
        final int encoding = this.encoding;
        if (encoding != Integer.MIN_VALUE) {
            if (encoding == 3) {
                for (int i = position; i < limit; ++i) {
                    this.buffer.put((byte)0);
                    // Each one-byte sample becomes a zero byte followed by the byte shifted down
                    // by 128: 0xFF becomes 0x00 then 0x7F, and 0x00 becomes 0x00 then 0x80.
                    this.buffer.put((byte)((byteBuffer.get(i) & 0xFF) - 128));
                }
            }
            else {
                if (encoding != 1073741824) {
                    throw new IllegalStateException();
                }
                // Reads four-byte groups and keeps the third and fourth byte of each.
                for (int j = position; j < limit; j += 4) {
                    this.buffer.put(byteBuffer.get(j + 2));
                    this.buffer.put(byteBuffer.get(j + 3));
                }
            }
        }
        else {
            // Reads three-byte groups and keeps the second and third byte of each.
            for (int k = position; k < limit; k += 3) {
                this.buffer.put(byteBuffer.get(k + 1));
                this.buffer.put(byteBuffer.get(k + 2));
            }
        }
        ((Buffer)byteBuffer).position(byteBuffer.limit());
        ((Buffer)this.buffer).flip();
        // The output is the same object as the working buffer, so a later queueInput that reuses
        // the buffer clears and overwrites it; consume the output first.
        this.outputBuffer = this.buffer;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean configure(final int sampleRate, final int channelCount, final int encoding) throws UnsupportedFormatException {
        if (encoding == 3 || encoding == 2 || encoding == Integer.MIN_VALUE || encoding == 1073741824) {
            // An unchanged format returns false and leaves all state as it is.
            if (this.sampleRate == sampleRate && this.channelCount == channelCount && this.encoding == encoding) {
                return false;
            }
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.encoding = encoding;
            if (encoding == 2) {
                // Format 2 drops the working buffer, since queueInput can't convert it.
                this.buffer = AudioBufferProcessor.EMPTY_BUFFER;
            }
            return true;
        }
        else {
            throw new UnsupportedFormatException(sampleRate, channelCount, encoding);
        }
    }

    @Override
    public ByteBuffer getOutput() {
        final ByteBuffer outputBuffer = this.outputBuffer;
        // Each output is handed over once; a second call returns EMPTY_BUFFER until the next
        // queueInput.
        this.outputBuffer = AudioBufferProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public void queueEndOfStream() {
        this.inputEnded = true;
    }

    @Override
    public boolean isActive() {
        return this.encoding != 0 && this.encoding != 2;
    }

    @Override
    public void flush() {
        this.outputBuffer = AudioBufferProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
    }

    @Override
    public boolean isEnded() {
        // Compares by identity, so the processor counts as ended only once end of stream is queued
        // and getOutput has taken the last converted buffer.
        return this.inputEnded && this.outputBuffer == AudioBufferProcessor.EMPTY_BUFFER;
    }

    @Override
    public int getChannelCount() {
        return this.channelCount;
    }

    @Override
    public void reset() {
        // flush runs first, so pending output and the end flag clear along with the format and
        // buffer.
        this.flush();
        this.buffer = AudioBufferProcessor.EMPTY_BUFFER;
        this.sampleRate = -1;
        this.channelCount = -1;
        this.encoding = 0;
    }
}
