/*
 * An image processing step that draws the doodles onto a mutable ARGB_8888 copy of the input
 * bitmap and returns that copy. The input bitmap is not drawn on, and a null input gives null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

data class DoodleProcessing(
    val doodleInfo: ArrayList<DoodleModel>,
    val imgContainer: RectF
) : ImageProcessor(21) {
    override suspend fun process(appContext: Context, img: Bitmap?): Bitmap? {
        img?.let { sourceBmp ->
            val copiedBmp = Bitmap.createBitmap(sourceBmp).copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(copiedBmp)
            DoodleRenderer.drawDoodles(canvas, doodleInfo, imgContainer)
            return copiedBmp
        }
        return null
    }
}
