package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

interface AddImageListener {

    fun onReset()
    fun onBitmapReady(bitmap: Bitmap?, effectConfig: ImageProcessor?)
    /**
     * The item ids tried before and the ids kept now.
     */
    fun onSelectionChanged2(
        old: LinkedHashSet<Int>?,
        new: LinkedHashSet<Int>?
    )
}
