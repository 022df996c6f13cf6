/*
 * Steps through the entries of chunkTable one advance at a time while tracking a per-entry count
 * taken from the runs in sampleSizeTable. Both buffers are read forward from position 12 and must
 * not be moved by other code between calls. After each true result, sampleOffset and sampleCount
 * describe the current entry.
 */
package unnamed;

public final class SampleIterator {
    public final ParsableBuffer chunkTable;
    /**
     * Starts at -1 so the first advance moves to entry 0.
     */
    public int sampleIndex = -1;
    public long sampleOffset;
    public int sampleCount;
    public final ParsableBuffer sampleSizeTable;
    public final int totalSampleCount;
    public final boolean useLongOffsets;
    public int chunksRemaining;
    /**
     * Zero-based index of the entry where the next run begins; 0 at first so the first advance
     * reads the first run, and -1 once no runs remain, which no index matches.
     */
    public int nextChunkStart;

    public SampleIterator(ParsableBuffer sampleSizeBox, ParsableBuffer chunkOffsetBox, boolean chunkOffsetsAreLongs) {
        this.sampleSizeTable = sampleSizeBox;
        this.chunkTable = chunkOffsetBox;
        this.useLongOffsets = chunkOffsetsAreLongs;

        chunkOffsetBox.setPosition(12);
        this.totalSampleCount = chunkOffsetBox.readUnsignedIntToInt();

        sampleSizeBox.setPosition(12);
        chunksRemaining = sampleSizeBox.readUnsignedIntToInt();


        // The first run must start at entry 1, stored one-based; this reads that start value.
        Objects2.checkState("first_chunk must be 1", sampleSizeBox.readInt() == 1);
    }

    public final boolean advance() {
        if (++sampleIndex == totalSampleCount) {
            return false;
        }
        // Offsets are 8 bytes when useLongOffsets is set, otherwise 4.
        sampleOffset = useLongOffsets ? chunkTable.readUnsignedLongToLong() : chunkTable.readUnsignedInt();
        if (sampleIndex == nextChunkStart) {
            sampleCount = sampleSizeTable.readUnsignedIntToInt();
            sampleSizeTable.skipBytes(4);
            int chunksRemaining = --this.chunksRemaining;
            // Example: two runs, the first with count 5 and the second starting at 3 with count 2.
            // Entry 0 reads count 5 and next start 3 - 1 = 2; entry 1 keeps 5; entry 2 reads count
            // 2 and, with no runs left, sets -1.
            nextChunkStart = chunksRemaining > 0 ? (sampleSizeTable.readUnsignedIntToInt() - 1) : -1;
        }
        return true;
    }
}
