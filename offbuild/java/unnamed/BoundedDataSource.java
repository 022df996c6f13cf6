/*
 * Splits one byte range across two sources at offset limit: bytes before it come from source,
 * bytes from it onward come from nextSource. open derives a head range and a tail range from the
 * requested position and length, opens each one that exists, and records whether a tail was
 * opened. read then uses the shared position to take head bytes up to limit and fills the rest of
 * the same buffer from the tail.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

// Serves bytes from source up to limit, then continues with nextSource.
public final class BoundedDataSource implements StreamSource {
  public final StreamSource source;
  public final StreamSource nextSource;
  public final long limit;
  public long position;
  public Uri uri;
  private boolean tailOpen;

  public BoundedDataSource(PrefixStreamSource source, int limit, StreamSource nextSource) {
    this.source = source;
    this.limit = limit;
    this.nextSource = nextSource;
  }

  @Override
  public final Uri getUri() {
    return this.uri;
  }

  @Override
  public final void close() throws IOException {
    this.source.close();
    this.nextSource.close();
  }

  @Override
  public final void addTransferListener(TransferObserver listener) {}

  @Override
  public final Map getResponseHeaders() {
    return HeaderMaps.DEFAULT;
  }

  @Override
  public final long open(SourceSpec spec) throws IOException {
    this.uri = spec.uri;
    long start = spec.position;
    long limit = this.limit;
    SourceSpec tailSpec = null;
    long length = spec.length;
    SourceSpec headSpec;
    if (start >= limit) {
      headSpec = null;
    } else {
      // Example: limit 100, start 80, length 50 gives a head of min(50, 100 - 80) = 20 bytes; an
      // unknown length (-1) takes everything up to limit.
      long headLength = length != -1L ? Math.min(length, limit - start) : limit - start;
      headSpec = new SourceSpec(spec.uri, start, start, headLength, 0);
    }
    long position = spec.position;
    // A tail is needed when the length is unknown or the request runs past limit; in the same
    // example it starts at 100 with min(50, 80 + 50 - 100) = 30 bytes.
    if (length == -1L || position + length > limit) {
      long max = Math.max(limit, position);
      long tailLength = length != -1L ? Math.min(length, position + length - limit) : -1L;
      tailSpec = new SourceSpec(spec.uri, max, max, tailLength, 0);
    }
    // Stays 0 when the request ends before limit and no tail is opened.
    long tailOpened = 0L;
    long headOpened;
    if (headSpec != null) {
      headOpened = this.source.open(headSpec);
    } else {
      headOpened = 0L;
    }
    if (tailSpec != null) {
      tailOpened = this.nextSource.open(tailSpec);
    }
    this.tailOpen = tailSpec != null;
    this.position = position;
    // A -1 from either open means that part's length is unknown, so the total is reported as
    // unknown too.
    if (headOpened != -1L && tailOpened != -1L) {
      return headOpened + tailOpened;
    }
    return -1L;
  }

  @Override
  public final int read(byte[] buffer, int offset, int length) throws IOException {
    long position = this.position;
    long limit = this.limit;
    int bytesRead;
    if (position < limit) {
      // The cast is safe in range because the value never exceeds length.
      long min = Math.min(length, limit - position);
      bytesRead = this.source.read(buffer, offset, (int) min);
      position = this.position += (long) bytesRead;
    } else {
      bytesRead = 0;
    }
    if (position >= limit) {
      if (!this.tailOpen) {
        // Without a tail, reaching limit ends the stream, but bytes already read in this call are
        // returned first.
        return bytesRead > 0 ? bytesRead : -1;
      }
      // Tail bytes are written right after the head bytes, so one call can cross the limit
      // boundary.
      int nextRead = this.nextSource.read(buffer, offset + bytesRead, length - bytesRead);
      this.position += (long) nextRead;
      bytesRead += nextRead;
    }
    return bytesRead;
  }
}
