/*
 * Contract for a container extractor: set its output, sniff input, read from it, and seek.
 */
package unnamed;

import java.io.IOException;

public interface ContainerExtractor {
  void init(ContainerOutput output);

  void seek(long position, long timeUs);

  boolean sniff(SniffInput input) throws IOException;

  int read(ContainerInput input, SeekPosition seekPosition)
      throws IOException;

}
