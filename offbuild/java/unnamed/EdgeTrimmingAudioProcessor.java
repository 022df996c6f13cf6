/*
 * Cuts a set number of frames from the start and end of an audio stream of encoding 2. Start
 * trimming skips trimStartRemaining bytes of input. End trimming holds back the newest
 * trimEndFrames worth of bytes in pendingBuffer and releases held bytes only as new input pushes
 * them out. trimmedFrames totals the frames dropped.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class EdgeTrimmingAudioProcessor extends BaseAudioProcessor {
    public int pendingBytes;
    public byte[] pendingBuffer = AudioUtils.EMPTY_BYTES;
    public int trimEndFrames;
    public boolean isActive;
    public int trimStartFrames;
    public int trimStartRemaining;
    public long trimmedFrames;

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.pendingBytes == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        if (super.isEnded()) {
            int i = this.pendingBytes;
            if (i > 0) {
                ((Buffer) replaceOutputBuffer(i).put(this.pendingBuffer, 0, this.pendingBytes)).flip();
                this.pendingBytes = 0;
            }
        }
        return super.getOutput();
    }

    @Override
    public final void onFlush() {
        if (this.isActive) {
            this.isActive = false;
            int bytesPerFrame = this.inputFormat.bytesPerFrame;
            // Frame counts become byte counts here, so the hold-back buffer and the start skip are
            // sized from the configured input format.
            this.pendingBuffer = new byte[this.trimEndFrames * bytesPerFrame];
            this.trimStartRemaining = this.trimStartFrames * bytesPerFrame;
        }
        this.pendingBytes = 0;
    }

    @Override
    public final void onReset() {
        this.pendingBuffer = AudioUtils.EMPTY_BYTES;
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat audioFormat) throws UnhandledFormatException {
        if (audioFormat.encoding == 2) {
            this.isActive = true;
            // When there is nothing to trim, NOT_SET is returned instead of the format.
            return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? AudioFormat.NOT_SET : audioFormat;
        }
        throw new UnhandledFormatException(audioFormat);
    }

    @Override
    public final void onQueueEndOfStream() {
        if (this.isActive) {
            int i = this.pendingBytes;
            if (i > 0) {
                // While active, the bytes held back at end of stream are the trimmed tail, so they
                // are counted as dropped frames.
                this.trimmedFrames += (long) (i / this.inputFormat.bytesPerFrame);
            }
            this.pendingBytes = 0;
        }
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        if (i != 0) {
            // Skips up to trimStartRemaining bytes of this input and adds them, in whole frames,
            // to trimmedFrames.
            int min = Math.min(i, this.trimStartRemaining);
            this.trimmedFrames += (long) (min / this.inputFormat.bytesPerFrame);
            this.trimStartRemaining -= min;
            ((Buffer) byteBuffer).position(position + min);
            if (this.trimStartRemaining <= 0) {
                int i2 = i - min;
                // Output size is everything held plus the new bytes, minus the hold-back capacity.
                // Example with 4-byte frames and trimEndFrames 2 (capacity 8): 8 held bytes and 12
                // new bytes give 12 bytes out, 8 from pending and 4 from input, and the last 8
                // input bytes become the new pending.
                int length = (this.pendingBytes + i2) - this.pendingBuffer.length;
                ByteBuffer output = replaceOutputBuffer(length);
                int clamp = AudioUtils.clamp(length, 0, this.pendingBytes);
                output.put(this.pendingBuffer, 0, clamp);
                int clamp2 = AudioUtils.clamp(length - clamp, 0, i2);
                ((Buffer) byteBuffer).limit(byteBuffer.position() + clamp2);
                output.put(byteBuffer);
                ((Buffer) byteBuffer).limit(limit);
                int i3 = i2 - clamp2;
                int i4 = this.pendingBytes - clamp;
                this.pendingBytes = i4;
                byte[] bArr = this.pendingBuffer;
                // Shifts the unsent held bytes to the front before the rest of the input is
                // appended behind them.
                System.arraycopy(bArr, clamp, bArr, 0, i4);
                byteBuffer.get(this.pendingBuffer, this.pendingBytes, i3);
                this.pendingBytes += i3;
                ((Buffer) output).flip();
            }
        }
    }
}
