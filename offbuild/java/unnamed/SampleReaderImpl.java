/*
 * Reads per-sample values from a box whose header gives a field size and a sample count. Values
 * come back as 8-bit, 16-bit or packed 4-bit numbers.
 */
package unnamed;

public final class SampleReaderImpl implements SampleReader {
    public final ByteReader buffer;
    public final int sampleCount;
    public int sampleIndex;
    public final int sampleSize;
    public int currentByte;

    public SampleReaderImpl(BoxReader box) {
        ByteReader data = box.data;
        this.buffer = data;
        // Reading starts at byte 12 of the box data. Only the low 8 bits of the first field are
        // kept as the size.
        data.setPosition(12);
        this.sampleSize = data.readUnsignedIntToInt() & 255;
        this.sampleCount = data.readUnsignedIntToInt();
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public final int getSampleOffset() {
        return -1;
    }

    @Override
    public final int readSampleValue() {
        int fieldSize = this.sampleSize;
        ByteReader data = this.buffer;
        if (fieldSize == 8) {
            return data.readUnsignedByte();
        }
        if (fieldSize == 16) {
            return data.readUnsignedShort();
        }
        // 4-bit values: two samples share one byte, high nibble first
        if (this.sampleIndex++ % 2 == 0) {
            this.currentByte = data.readUnsignedByte();
            return (this.currentByte & 240) >> 4;
        }
        return this.currentByte & 15;
    }
}
