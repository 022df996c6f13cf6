/*
 * Holds the arguments of a bitmap write and passes them to BitmapSaver2.writeBitmap in
 * invokeSuspend.
 */
package unnamed

import android.graphics.Bitmap

class WriteBitmapSuspend(
    val bitmap: Bitmap?,
    val path: String,
    val format: Bitmap.CompressFormat,
    val overwrite: Boolean
) {
     fun invokeSuspend() {
        BitmapSaver2.writeBitmap(bitmap, path, format, overwrite)
    }
}
