package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * An added image laid over the main image: overlayRect is where the added image sits and mainRect
 * where the main image sits, both in view pixels; rotation is (degrees, pivot x, pivot y) in view
 * pixels too. The added image itself is saved at outputPath, so the step can be replayed on the
 * full-size bitmap.
 */
class BlendTask(
    val outputPath: String,
    val overlayRect: RectF,
    val mainRect: RectF,
    val rotation: Triple<Float, Float, Float>?,
    val paint: Paint?
) : ImageProcessor(2) {

    /**
     * Draws overlay on a copy of base, scaled from view pixels to base's pixels. Without an
     * overlay, or without a main rect to scale from, base comes back unchanged. recycleBase
     * recycles base once the copy is drawn.
     */
    fun blend(base: Bitmap, overlay: Bitmap?, recycleBase: Boolean): Bitmap {
        if (overlay == null || mainRect.width() <= 0f || mainRect.height() <= 0f) return base
        val scaleX = base.width / mainRect.width()
        val scaleY = base.height / mainRect.height()
        val result = base.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val target = RectF(
            (overlayRect.left - mainRect.left) * scaleX,
            (overlayRect.top - mainRect.top) * scaleY,
            (overlayRect.right - mainRect.left) * scaleX,
            (overlayRect.bottom - mainRect.top) * scaleY
        )
        canvas.save()
        rotation?.let { (degrees, pivotX, pivotY) ->
            canvas.rotate(degrees, (pivotX - mainRect.left) * scaleX, (pivotY - mainRect.top) * scaleY)
        }
        canvas.drawBitmap(overlay, null, target, paint ?: Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
        if (recycleBase && base !== result) base.recycle()
        return result
    }

    /**
     * blend for the add-image save (SaveImageTask): base is the photo the image is added to;
     * without it there is nothing to draw on.
     */
    fun process(base: Bitmap?, overlay: Bitmap?, recycleBase: Boolean): Bitmap? =
        base?.let { blend(it, overlay, recycleBase) }

    /** Replays the step with the added image saved at outputPath. */
    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        return blend(bitmap, BitmapFactory.decodeFile(outputPath), false)
    }
}

// The add-image screen's names for this step (the save hub and SaveImageTask).
typealias ProcessingInfo = BlendTask
typealias DoubleExposureProcessor = BlendTask
