package unnamed

import android.graphics.Bitmap

internal interface BitmapCallback4 {
    /**
     * bitmap may be null, so implementers must handle a missing result.
     */
    fun onBitmapReady(bitmap: Bitmap?)
}
