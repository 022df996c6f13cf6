/*
 * Callback that passes each received bitmap, null included, to owner.resultBitmap.postValue.
 */
package unnamed

import android.graphics.Bitmap

class BitmapResultHandler(val owner: DownloadViewModel): (Bitmap?) -> Unit {
    override fun invoke(p1: Bitmap?) {
        owner.resultBitmap.postValue(p1)
    }
}
