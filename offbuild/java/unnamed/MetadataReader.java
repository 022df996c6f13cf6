/*
 * Finds the emoji metadata inside a memory-mapped OpenType font and returns a DefaultWrapper
 * placed at its root. It works on a duplicate, so the caller's buffer keeps its own position and
 * byte order. BufferReader switches that duplicate to big-endian and moves through it by skipping
 * bytes and reading unsigned ints. The font's table directory is scanned for the 'meta' table
 * offset. That table's data maps are then scanned for an emoji entry, and its payload is handed
 * over as little-endian.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class MetadataReader 
{
    public static DefaultWrapper read(final MappedByteBuffer mappedByteBuffer) throws IOException
    {
        final ByteBuffer duplicate = mappedByteBuffer.duplicate();
        final BufferReader bufferReader = new BufferReader(duplicate);
        // Skips the 4-byte sfnt version so that the next short read is the table count.
        bufferReader.skip(4);
        final int unsignedShort = duplicate.getShort() & 0xFFFF;
        // A count above 100 is taken as a malformed font and is rejected before any scan.
        if (unsignedShort > 100) 
        {
            throw new IOException("Cannot read metadata.");
        }
        // Skips searchRange, entrySelector and rangeShift, which are 2 bytes each, so the buffer
        // lands on the first table record.
        bufferReader.skip(6);
        int j = 0;
        int i = 0;
        ByteBuffer buffer;
        long tableOffset;
        while (true) {
            buffer = bufferReader.buffer;
            if (i >= unsignedShort) {
                // -1 marks that no 'meta' table was found, which leads to the final exception.
                tableOffset = -1L;
                break;
            }
            final int int1 = buffer.getInt();
            // Each table record is tag, checksum, offset and length, 4 bytes each, and only the
            // tag and the offset are kept.
            bufferReader.skip(4);
            tableOffset = bufferReader.readUnsignedInt();
            bufferReader.skip(4);
            // 'meta' table tag
            if (1835365473 == int1) {
                break;
            }
            ++i;
        }
        if (tableOffset != -1L) {
            // tableOffset counts from the start of the font, so the skip is the distance from the
            // current position. The next 12 bytes are the meta header fields that come before the
            // data map count.
            bufferReader.skip((int)(tableOffset - duplicate.position()));
            bufferReader.skip(12);
            final long unsignedInt2 = bufferReader.readUnsignedInt();
            while (j < unsignedInt2) {
                final int int2 = buffer.getInt();
                // A map's data offset counts from the start of the meta table, which is why
                // tableOffset is added to it below.
                final long unsignedInt3 = bufferReader.readUnsignedInt();
                bufferReader.readUnsignedInt();
                // 'Emji' or 'emji' data tag
                if (1164798569 != int2 && 1701669481 != int2) {
                    ++j;
                    continue;
                }
                ((Buffer) duplicate).position((int)(unsignedInt3 + tableOffset));
                final DefaultWrapper defaultWrapper = new DefaultWrapper();
                duplicate.order(ByteOrder.LITTLE_ENDIAN);
                // Reads the int without moving the position, so the root sits that far past the
                // payload start. For example, position 2000 and a read value of 16 give a root at
                // 2016.
                final int n = duplicate.getInt(duplicate.position());
                defaultWrapper.initialize(duplicate.position() + n, duplicate);
                return defaultWrapper;
            }
        }
        // Reached when there is no 'meta' table or none of its maps carries an emoji tag.
        throw new IOException("Cannot read metadata.");
    }

    public static final class BufferReader 
    {
        public final ByteBuffer buffer;

        public BufferReader(final ByteBuffer buffer) {
            this.buffer = buffer;
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        public final long readUnsignedInt() throws IOException {
            return this.buffer.getInt() & 0xFFFFFFFFL;
        }

        public final void skip(final int n) throws IOException {
            final ByteBuffer buffer = this.buffer;
            ((Buffer) buffer).position(buffer.position() + n);
        }
    }
}
