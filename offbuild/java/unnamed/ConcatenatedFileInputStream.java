/*
 * Reads a sequence of files as one continuous byte stream. Only one file is open at a time. When
 * that file reports end of data, the next file from the enumeration is opened, so callers see end
 * of stream only after the last file is used up.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class ConcatenatedFileInputStream extends InputStream {

	/**
	 * Stream for the current file. It is null once the enumeration is used up or the stream is
	 * closed, and both read methods treat null as end of stream.
	 */
	public FileInputStream currentStream;

	public final Enumeration<File> files;

	public ConcatenatedFileInputStream(final Enumeration<File> files) throws IOException {
		this.files = files;
		this.openNextStream();
	}

	/**
	 * Closes the current file before opening the next, so at most one file descriptor is held. An
	 * empty enumeration leaves the stream null, and the first read then returns -1.
	 */
	public final void openNextStream() throws IOException {
		if (currentStream != null) {
			currentStream.close();
		}
		if (this.files.hasMoreElements()) {
			final FileInputStream stream = new FileInputStream(this.files.nextElement());
			this.currentStream = stream;
		} else {
			this.currentStream = null;
		}
	}

	@Override
	public void close() throws IOException {
		super.close();
		if (this.currentStream != null) {
			this.currentStream.close();
			this.currentStream = null;
		}
	}

	@Override
	public int read() throws IOException {
		while (this.currentStream != null) {
			final int value = this.currentStream.read();
			if (value != -1) {
				return value;
			}
			// At end of one file, move to the next and keep reading, so an empty file in the
			// middle is passed over without returning -1.
			this.openNextStream();
		}
		return -1;
	}

	@Override
	public int read(final byte[] b, final int off, final int len) throws IOException {
		if (this.currentStream == null) {
			return -1;
		}
		// Forces a NullPointerException for a null buffer before the range check runs.
		b.getClass();
		if (off < 0 || len < 0 || len > b.length - off) {
			throw new IndexOutOfBoundsException();
		}
		if (len == 0) {
			return 0;
		}
		// Each call returns bytes from one file only. For example, files of 3, 0 and 5 bytes read
		// with a large buffer give 3, then 5, then -1, since -1 from a file only moves on to the
		// next.
		while (true) {
			final int count = this.currentStream.read(b, off, len);
			if (count > 0) {
				return count;
			}
			this.openNextStream();
			if (this.currentStream == null) {
				break;
			}
		}
		return -1;
	}
}
