/*
 * Draws a mask image decoded from a file onto a copy of the input bitmap, rotated and placed by
 * rectangles given in another coordinate space. process decodes the file and passes both bitmaps
 * to rotateBitmap, which maps the crop rectangle and the rotation pivot from boundsRect
 * coordinates into bitmap pixels before drawing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RotateCropTransform(
    val bitmapPath: String,
    val cropRect: RectF,
    val boundsRect: RectF,
    val rotation: Triple<Float, Float, Float>,
    val paint: Paint
) : ImageProcessor(10) {
    override suspend fun process(context: Context, bmp: Bitmap?): Bitmap? {
        if (bmp == null) return null
        // A decode failure becomes null, and rotateBitmap then returns the input unchanged.
        val rotMask = try {
            BitmapFactory.decodeFile(bitmapPath)
        } catch (ignored: Exception) {
            null
        }
        // Passing true frees the decoded mask once it has been drawn.
        return rotateBitmap(bmp, rotMask, true)
    }

    fun rotateBitmap(
        mainBitmap: Bitmap?, rotateMask: Bitmap?,
        recycle: Boolean,
    ): Bitmap? {
        if (mainBitmap == null) return null
        // Without a mask the input itself is returned, not a copy.
        if (rotateMask == null) return mainBitmap
        // Draws on a mutable ARGB_8888 copy, so the input bitmap is left as it was.
        return mainBitmap.copy(
            Bitmap.Config
                .ARGB_8888, true
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            // Works on copies so the constructor's rectangles are not changed between calls.
            val crop = RectF(cropRect)
            val bounds = RectF(boundsRect)
            // Moves the crop into bounds-relative coordinates, then scales by bitmap size over
            // bounds size; e.g. bounds 50,0,550,500 on a 1000 px wide bitmap turn crop left 150
            // into 100 and then 200.
            crop.offset(
                -bounds.left, -bounds.top
            )
            crop.set(
                crop.left * bitmap.width / bounds.width(),
                crop.top * bitmap.height / bounds.height(),
                crop.right * bitmap.width / bounds.width(),
                crop.bottom * bitmap.height / bounds.height()
            )
            val degrees = rotation.first
            // The pivot is mapped the same way as the crop; rotation holds degrees, then pivot x,
            // then pivot y.
            val px = (rotation.second - bounds.left) * bitmap.width / bounds.width()
            val py = (rotation.third - bounds.top) * bitmap.height / bounds.height()
            // save and restore keep the rotation to this one draw.
            canvas.save()
            canvas.rotate(degrees, px, py)
            canvas.drawBitmap(
                rotateMask, null, crop, paint
            )
            canvas.restore()
            if (recycle) {
                rotateMask.recycle()
            }
        }
    }
}
