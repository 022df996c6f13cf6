/*
 * Reader contract: set a position, read from an input at a position, and write indexed long
 * records.
 */
package unnamed;

import java.io.IOException;

public interface SeekableReader {
   void writeRecord(int index, long value) throws RecordException;

   boolean readFrom(InputSource input, long position) throws IOException;

   void setPosition(long position);
}
