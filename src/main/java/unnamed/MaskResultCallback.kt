package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF

/**
 * Takes MaskProcessTask's result on the main thread: the drip view draws the cropped mask in the
 * place its box takes inside the image container (where the whole mask was drawn), so the mask's
 * frame and the drip placement follow the person rather than the photo.
 */
class MaskResultCallback(private val fragment: DripEffectFragment) : (Pair<Bitmap, Rect>?) -> Unit {
    override fun invoke(result: Pair<Bitmap, Rect>?) {
        val (cropped, box) = result ?: return
        val view = fragment.binding?.dripView ?: return
        val initMask = view.initMaskBitmap ?: return
        if (box.isEmpty || initMask.width == 0 || initMask.height == 0) return
        val container = view.imageContainer
        val scaleX = container.width() / initMask.width
        val scaleY = container.height() / initMask.height
        view.maskBitmap = cropped
        view.maskRect = RectF(
            container.left + box.left * scaleX,
            container.top + box.top * scaleY,
            container.left + box.right * scaleX,
            container.top + box.bottom * scaleY
        )
        view.invalidate()
    }
}
