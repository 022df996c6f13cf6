/*
 * Declares a closeable writer of long, string, byte-array, double and int values; all but the int
 * take a coder number.
 */
package unnamed

import java.io.Closeable

public interface FieldWriter : Closeable
{
	public fun writeLong(coderNum: Int, value: Long)

	public fun writeString(coderNum: Int, value: String)

	public fun writeBytes(bytesCoderNum: Int, bytes: ByteArray)

	public fun writeDouble(value: Double, coderNum: Int)

	public fun writeInt(value: Int)
}
