/*
 * Sets up a data source whose rate figure for the base class is estimated from the stream's frame
 * sizes or, failing those, its block size and sample format.
 */
package unnamed;

public final class SizedBlockSource extends BaseDataSource {
    public SizedBlockSource(StreamSpec streamSpec, int index, long startPosition, long endPosition) {
        super(new DataSourceReader(1, streamSpec), new ChunkReader(streamSpec, index), streamSpec.getDurationUs(), streamSpec.totalSamples, startPosition, endPosition, calculateByteRate(streamSpec), Math.max(6, streamSpec.minFrameSize));
    }

    private static long calculateByteRate(StreamSpec streamSpec) {
        long avgBitRate;
        long audioFrameSize;
        // With frame sizes known, e.g. max 8000 and min 2000, the result is (8000 + 2000) / 2 + 1
        // = 5001; the long cast keeps the sum from overflowing int.
        if (streamSpec.maxFrameSize > 0) {
            audioFrameSize = 1;
            avgBitRate = ((long) streamSpec.maxFrameSize + streamSpec.minFrameSize) / 2;
        } else {
            audioFrameSize = 64;
            // Estimated from the block size and sample format when no frame size is known
            if (streamSpec.maxBlockSize > 0 && streamSpec.minBlockSize == streamSpec.maxBlockSize) {
                avgBitRate = streamSpec.maxBlockSize;
            } else {
                avgBitRate = 4096;
            }
            // E.g. equal block sizes of 4096, 2 channels and 16 bits give 4096 * 2 * 16 / 8 =
            // 16384, returned as 16448.
            avgBitRate = avgBitRate * streamSpec.channelCount * streamSpec.bitsPerSample;
            avgBitRate /= 8;
        }
        return avgBitRate + audioFrameSize;
    }
}
