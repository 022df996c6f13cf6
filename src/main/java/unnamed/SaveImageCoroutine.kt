/*
 * Draws the given doodle strokes onto a mutable copy of originalBitmap within bounds and returns
 * that copy, leaving the original bitmap's pixels unchanged. It logs the copy's and the canvas's
 * sizes under "TESTWH".
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.util.Log

class SaveImageCoroutine(
    private val viewModel: SelectionViewModel,
    private val strokes: ArrayList<DoodleModel>,
    private val bounds: RectF
) : suspend () -> Bitmap {

    /**
     * Draws the doodles onto a mutable copy of the current image and returns it.
     */
    override suspend fun invoke(): Bitmap {
        // originalBitmap must hold a value, or this throws.
        val bitmap: Bitmap = viewModel.originalBitmap.value!!

        // copy with true returns a mutable ARGB_8888 bitmap, which a Canvas needs before it can
        // draw on it.
        val bitmapCopy: Bitmap = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(bitmapCopy)

        val width = "${bitmapCopy.width} ${bitmapCopy.height} "
        val height = "${canvas.width} ${canvas.height}"
        Log.d("TESTWH", "saveImage: $width$height")

        // Draws strokes, using bounds, onto the copy through the canvas.
        DoodleRenderer.drawDoodles(canvas, strokes, bounds)

        return bitmapCopy
    }
}
