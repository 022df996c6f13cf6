package unnamed

import android.graphics.Bitmap

import java.util.LinkedHashSet

/**
 * Callbacks for image processing: release when the tool closes without a result, apply with the
 * result bitmap and the step that made it, and update with the ids of the items tried and the
 * ids of the items kept.
 */
interface ProcessListener {
    fun release()
    fun apply(bmp: Bitmap, processor: ImageProcessor)
    fun update(
        oldList: LinkedHashSet<Int>,
        newList: LinkedHashSet<Int>,
    )
}

