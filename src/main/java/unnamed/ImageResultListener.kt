/*
 * A callback pair: one method for a reset, one that receives a bitmap along with an
 * ImageProcessor.
 */
package unnamed

import android.graphics.Bitmap

interface ImageResultListener {
    fun onReset()
    fun onBitmapReady(bitmap: Bitmap?, processing: ImageProcessor)
}
