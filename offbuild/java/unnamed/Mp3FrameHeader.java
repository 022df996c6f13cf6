/*
 * Decodes a 32-bit MPEG audio frame header into the public fields, using the standard header bit
 * layout and the Mp3Frames tables. parseHeader returns false, with no field changed, when the
 * sync, version, layer, bitrate or sample-rate bits hold a reserved value. Otherwise it fills
 * every field from the header. The no-argument constructor leaves the fields zero for a later
 * parseHeader call.
 */
package unnamed;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public int bitrate;
    public int channelCount;
    public int frameSize;
    public Serializable mimeType;
    public int sampleRate;
    public int samplesPerFrame;
    public int version;

    public Mp3FrameHeader(int version, int frameSize, int sampleRate, int channelCount, int bitrate, int samplesPerFrame, byte[] mimeType) {
        this.version = version;
        this.frameSize = frameSize;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
        this.samplesPerFrame = samplesPerFrame;
        this.mimeType = mimeType;
    }

    /**
     * Example: 0xFFFB9064 passes every check with versionId 3, layer 1, bitrate index 9,
     * sample-rate index 0, padding 0 and channel mode 1, so it yields 1152 samples per frame, the
     * undivided table rate and two channels.
     */
    public final boolean parseHeader(int header) {
        // The top 11 bits must all be set (frame sync)
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return false;
        }
        // Value 1 is reserved; 3 keeps the table sample rate, 2 halves it and 0 quarters it below.
        int versionId = (header >>> 19) & 3;
        if (versionId == 1) {
            return false;
        }
        int layer = (header >>> 17) & 3;
        if (layer == 0) {
            return false;
        }
        int bitrateIndex = (header >>> 12) & 0xf;
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return false;
        }
        int sampleRateIndex = (header >>> 10) & 3;
        if (sampleRateIndex == 3) {
            return false;
        }
        this.version = versionId;
        // Layer values 3, 2 and 1 map to table indices 0, 1 and 2.
        int layerIndex = 3 - layer;
        this.mimeType = Mp3Frames.MPEG_MIME_TYPES[layerIndex];
        int sampleRateHz = Mp3Frames.SAMPLE_RATES[sampleRateIndex];
        this.sampleRate = sampleRateHz;
        if (versionId == 2) {
            this.sampleRate = sampleRateHz / 2;
        } else if (versionId == 0) {
            this.sampleRate = sampleRateHz / 4;
        }
        int padding = (header >>> 9) & 1;
        this.samplesPerFrame = layer == 1 ? versionId == 3 ? 1152 : 576
                : (layer == 2 ? 1152 : 384);
        if (layer == 3) {
            int[] bitrateTable;
            if (versionId == 3) {
                bitrateTable = Mp3Frames.BITRATES_MPEG1_L1;
            } else {
                bitrateTable = Mp3Frames.BITRATES_MPEG2_L1;
            }
            // Indices 1 to 14 map to entries 0 to 13, since 0 and 15 were rejected above.
            int bitrateValue = bitrateTable[bitrateIndex - 1];
            this.bitrate = bitrateValue;
            // The division truncates before padding is added: a bitrate value of 384000 at 48000
            // Hz with padding 1 gives 4 * (96 + 1) = 388.
            this.frameSize = 4 * ((bitrateValue * 12 / this.sampleRate) + padding);
        } else {
            if (versionId == 3) {
                int[] bitrateTable;
                int coefficient;
                if (layer == 2) {
                    bitrateTable = Mp3Frames.BITRATES_MPEG1_L2;
                    coefficient = 144;
                } else {
                    bitrateTable = Mp3Frames.BITRATES_MPEG1_L3;
                    coefficient = 144;
                }
                int bitrateValue = bitrateTable[bitrateIndex - 1];
                this.bitrate = bitrateValue;
                this.frameSize = Mp3Math.computeFrameSize(bitrateValue, coefficient, this.sampleRate, padding);
            } else {
                int[] bitrateTable = Mp3Frames.BITRATES_MPEG2_L2_L3;
                int coefficient = layer == 1 ? 72 : 144;
                int bitrateValue = bitrateTable[bitrateIndex - 1];
                this.bitrate = bitrateValue;
                this.frameSize = Mp3Math.computeFrameSize(coefficient, bitrateValue, this.sampleRate, padding);
            }
        }
        // Only mode 3 counts as one channel; the other three modes count as two.
        int channelMode = (header >> 6) & 3;
        this.channelCount = channelMode == 3 ? 1 : 2;
        return true;
    }

    public Mp3FrameHeader() {
    }
}
