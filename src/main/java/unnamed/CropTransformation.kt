/*
 * Crops a bitmap to a rectangle given in a widthRatio by heightRatio space, scaling each edge to
 * the bitmap's pixels and truncating it to Int; a null bitmap yields null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF

class CropTransformation(
    private val heightRatio: Float,
    private val widthRatio: Float,
    private val crop: RectF
) : ImageProcessor(1) {

    override suspend fun process(context: Context, inputBitmap: Bitmap?): Bitmap? {
        inputBitmap ?: return null
        val x = (crop.left / widthRatio * inputBitmap.width).toInt()
        val y = (crop.top / heightRatio * inputBitmap.height).toInt()
        val right = (crop.right / widthRatio * inputBitmap.width).toInt()
        val bottom = (crop.bottom / heightRatio * inputBitmap.height).toInt()
        return Bitmap.createBitmap(inputBitmap, x, y, right - x, bottom - y)
    }
}
