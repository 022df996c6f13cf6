/*
 * Receives a bitmap once it is ready; the bitmap may be null.
 */
package unnamed

import android.graphics.Bitmap

interface BitmapCallback4 {
    fun onBitmapReady(bitmap: Bitmap?)
}
