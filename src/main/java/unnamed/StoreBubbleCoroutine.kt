/*
 * Writes a bitmap as PNG to path, first deleting any existing file so it is rewritten from empty;
 * exceptions are swallowed.
 */
package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

suspend fun StoreBubbleCoroutine(bitmap: Bitmap, path: String) {
    try {
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        } else {
            file.delete()
            file.createNewFile()
        }
        FileOutputStream(path).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
        }
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
