package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

interface AddImageListener {

    fun onReset()
    fun onBitmapReady(bitmap: Bitmap?, effectConfig: ImageProcessor?)
    /**
     * Entries of old are non-null; new may contain null rects.
     */
    fun onSelectionChanged2(
        old: LinkedHashSet<Rect>?,
        new: LinkedHashSet<Rect?>?
    )
}
