/*
 * Single-method callback that receives a possibly null bitmap plus its format, compression and
 * resolution settings.
 */
package unnamed

import android.graphics.Bitmap

fun interface BitmapSaveCallback {
    fun onBitmapReady(bitmap: Bitmap?, importFormat: String, formatType: String, isCompressed: Int, saveFormat: String, resolution: ArrayList<*>)
}
