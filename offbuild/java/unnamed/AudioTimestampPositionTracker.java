/*
 * Turns the AudioTrack timestamp, whose frame position wraps, into a steadily growing frame
 * position by counting wrap-arounds between successive reads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

@TargetApi(19)
public final class AudioTimestampPositionTracker extends BaseAudioTrackPositionTracker {
    public final AudioTimestamp audioTimestamp = new AudioTimestamp();
    public long accumulatedPosition;
    public long lastFramePosition;
    public long wrapCount;

    @Override
    public final long getPositionUs() {
        return this.accumulatedPosition;
    }

    @Override
    public final long getTimestampNanos() {
        return this.audioTimestamp.nanoTime;
    }

    @Override
    public final void reset(AudioTrack audioTrack, boolean z) {
        super.reset(audioTrack, z);
        // Clears wrap state so positions from the previous track do not carry into the new one.
        this.wrapCount = 0;
        this.lastFramePosition = 0;
        this.accumulatedPosition = 0;
    }

    @Override
    public final boolean updateTimestamp() {
        boolean timestamp = this.audioTrack.getTimestamp(this.audioTimestamp);
        if (timestamp) {
            long j = this.audioTimestamp.framePosition;
            // The frame position is 32 bits wide; count the wrap-arounds.
            if (this.lastFramePosition > j) {
                this.wrapCount++;
            }
            this.lastFramePosition = j;
            // A drop in frame position is read as one wrap: a last value of 4294967000 followed by
            // 100 gives wrapCount 1 and a position of 100 + 4294967296 = 4294967396.
            this.accumulatedPosition = j + (this.wrapCount << 32);
        }
        return timestamp;
    }
}
