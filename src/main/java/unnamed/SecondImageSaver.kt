/*
 * Loads an image from a URI string, passing 1080 to BitmapUtils.loadUriBitmap. It writes the
 * result as a PNG into sticker_images under the app's files directory and returns the file's
 * absolute path. A missing context or a failed load returns null.
 */
package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Loads the second image and saves it as a PNG in the app's sticker_images folder.
 */
suspend fun saveSecondImage(fragment: ImageFragment, imageUri: String): String? {
    val secondImage = fragment.context?.let { BitmapUtils.loadUriBitmap(it, 1080, imageUri) }
    return if (secondImage != null) {
        // The name is the current millisecond count, so two saves in the same millisecond share a
        // file and the later write overwrites it.
        val timestamp = System.currentTimeMillis()
        val imageName = "$timestamp.png"
        saveImageToDirectory(fragment, secondImage, imageName)
    } else null

}

/**
 * Returns null when the context is gone or the write throws. On success the bitmap is recycled, so
 * callers must not draw it afterwards.
 */
private fun saveImageToDirectory(
    fragment: ImageFragment,
    bitmap: Bitmap,
    imageName: String,
): String? {
    var absolutePath: String? = null
    if (fragment.context != null) {
        val filePath: String = fragment.context?.filesDir.toString() + "/sticker_images"
        val file = File(filePath)
        file.mkdirs()
        val fileName = File(file, imageName)
        // createNewFile only returns false when the file exists, and the stream below overwrites
        // it either way.
        fileName.createNewFile()
        try {
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            FileOutputStream(fileName).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
                out.close()
            }
            bitmap.recycle()
            absolutePath = fileName.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return absolutePath
}
