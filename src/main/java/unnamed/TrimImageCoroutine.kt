/*
 * Trims its bitmap through BitmapTrimmer with false and returns only the first element of the
 * result.
 */
package unnamed

import android.graphics.Bitmap

class TrimImageCoroutine(private val bitmap: Bitmap) {
    suspend fun trimImage(): Bitmap? = BitmapTrimmer.trim(bitmap, false).first
}
