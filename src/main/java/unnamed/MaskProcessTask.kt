package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Work of the drip screen's mask step (run off the main thread): crops the person mask to the box
 * of its visible pixels. The result is the cropped mask and that box in the mask's pixels; null
 * without a usable mask or a visible pixel.
 */
class MaskProcessTask(private val initMask: Bitmap?) : suspend () -> Pair<Bitmap, Rect>? {
    override suspend fun invoke(): Pair<Bitmap, Rect>? {
        val mask = initMask ?: return null
        if (mask.isRecycled) return null
        return BitmapTrimmer.trim(mask, false).takeUnless { it.second.isEmpty }
    }
}
