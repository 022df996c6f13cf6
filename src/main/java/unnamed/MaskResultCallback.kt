/*
 * Takes a detected mask bitmap and its rectangle, and installs them on the fragment's dripView. It
 * returns early if the fragment is removing or detached, or if the result is null. The rectangle
 * comes in the old mask's pixel space. It is scaled into the image container's size and then moved
 * by the container's left and top. The view is then invalidated so it redraws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

class MaskResultCallback(
    private val fragment: DripEffectFragment
) : (Pair<Bitmap, Rect>?) -> Unit {
    override fun invoke(result: Pair<Bitmap, Rect>?) {
        if (fragment.isRemoving || fragment.isDetached) return
        if (fragment.isAdded && result != null) {
            val binding = fragment.binding
            val bitmap = result.first
            val originalRect = result.second

            binding.dripView.run {
                // The old size must be read before maskBitmap is replaced, because the scale
                // factors come from the previous mask.
                val oldHeight = maskBitmap.height
                val oldWidth = maskBitmap.width
                this.maskBitmap = bitmap
                val container = binding.dripView.imageContainer
                // For example, with an old width of 500, a container width of 1000 and left 100,
                // this gives 200.
                val left = originalRect.left * container.width() / oldWidth.toFloat()
                val top = originalRect.top * container.height() / oldHeight.toFloat()
                val right = originalRect.right * container.width() / oldWidth.toFloat()
                val bottom = originalRect.bottom * container.height() / oldHeight.toFloat()
                val imageRect = RectF(left, top, right, bottom)
                // Moves the scaled rect by the container's left and top.
                imageRect.offset(container.left, container.top)
                this.maskRect = imageRect
                invalidate()
            }
        }
    }
}
