package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.draranor.feature_sticker.view.textView.TextStickerView

/**
 * Draws the text items of mDrawingCache onto the bitmap, as the view shows them without handles.
 * View pixels go through the inverse of binder, then the maxWidth by maxHeight box is stretched
 * over the bitmap.
 * The bitmap is drawn on in place when it is mutable, otherwise on a copy.
 */
class TextStickerRenderer(
    private val binder: Matrix,
    private val mDrawingCache: TextStickerView,
    private val maxHeight: Int,
    private val maxWidth: Int
) : ImageProcessor(23) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) return bitmap
        val output = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(output)
        // binder takes bitmap pixels to view pixels (as OverlayRenderer's touch matrix); its
        // inverse takes the view's texts onto the bitmap.
        val matrix = Matrix()
        binder.invert(matrix)
        matrix.postScale(output.width / maxWidth.toFloat(), output.height / maxHeight.toFloat())
        canvas.concat(matrix)
        for (item in mDrawingCache.bank.values) {
            item.layoutText()
            mDrawingCache.drawItem(canvas, item.textX, item.textY, item.scale, item.rotation, false, true, item)
        }
        return output
    }

    /** process under the name the collage's save calls. */
    suspend fun transform(context: Context, bitmap: Bitmap?): Bitmap? = process(context, bitmap)
}
