/*
 * Stamps a mask image along a path onto a mutable copy of the input bitmap. The mask from maskPath
 * is scaled to the bitmap's size and drawn at each point of positionsList, converted from view to
 * bitmap coordinates, with alpha read from opacityList from index 4 down to 0; a final opaque
 * stamp goes at the origin. A null bitmap gives null; an unreadable mask gives the plain copy.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

import kotlin.math.max
import unnamed.PathUtils.resolveImagePath

data class MotionEffectProcessing(
    private val maskPath: String,
    private val positionsList: List<PointF>,
    private val opacityList: IntArray,
    private val viewHeight: Float,
    private val viewWidth: Float
) : ImageProcessor(18) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        context ?: return bitmap
        val bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bmp)
        val maskBitmap = BitmapFactory.decodeFile(resolveImagePath(maskPath))
        val scaledBitmap =
            maskBitmap?.let {
                Bitmap.createScaledBitmap(
                    it,
                    bmp.width,
                    bmp.height,
                    true
                )
            }
        if (maskBitmap != scaledBitmap) {
            maskBitmap?.recycle()
        }
        if (scaledBitmap != null) {
            // Positions per opacity step, e.g. 11 positions give 10 / 5 = 2; with fewer than 6
            // positions it is 0, so the index drops after every stamp.
            val effectIntervals = (positionsList.size - 1) / 5
            var interlorPos = 0
            // Starts at the last opacity entry and steps down every effectIntervals positions
            var reusePrevious = 4
            val opacityPaint = Paint()
            opacityPaint.apply {
                this.isDither = true
                this.isAntiAlias = true
            }
            // Walks from the last position down to index 1; index 0 is not stamped.
            for (i in positionsList.size - 1 downTo 1) {
                val x = bitmap.width * (positionsList[i].x) / viewWidth
                val y = bitmap.height * (positionsList[i].y) / viewHeight
                opacityPaint.alpha = opacityList[reusePrevious]
                canvas.drawBitmap(scaledBitmap, x, y, opacityPaint)
                interlorPos++
                if (interlorPos >= effectIntervals) {
                    reusePrevious--
                    reusePrevious = max(0, reusePrevious)
                    interlorPos = 0
                }
            }
            opacityPaint.alpha = 255
            canvas.drawBitmap(scaledBitmap, 0f, 0f, opacityPaint)
        }
        return bmp
    }
}
