package unnamed

import android.graphics.Bitmap

import java.util.LinkedHashSet

/**
 * Callbacks for image processing; update receives the old and the new processor sets.
 */
interface ProcessListener {
    fun release()
    fun apply(bmp: Bitmap, processor: ImageProcessor)
    fun update(
        oldList: LinkedHashSet<ImageProcessor>,
        newList: LinkedHashSet<ImageProcessor>,
    )
}
