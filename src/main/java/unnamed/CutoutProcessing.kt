/*
 * Decodes a background and a foreground image from their paths, turning decode errors into null.
 * It then layers them with the stickers on a new canvas. applyCutout sizes the canvas from the
 * background, or from the view when there is none. It draws the background, lets OverlayRenderer
 * draw the stickers, and draws the foreground on the bitmap the renderer returns.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.max

/**
 * Composites the background image, the stickers and the foreground image into a new bitmap.
 *
 * The incoming `previousBitmap` is only checked: it is returned as is when it is null or recycled.
 */
data class CutoutProcessing(
    val backPath: String?,
    val frontPath: String?,
    val bgMatrix: Matrix,
    val imageMatrix: Matrix,
    val stickers: LinkedHashMap<Int, OverlayModel>,
    val maxDownscaleDim: Int,
    val viewDimension: Pair<Int, Int>
) : ImageProcessor(24) {

    override suspend fun process(context: Context, previousBitmap: Bitmap?): Bitmap? {
        val backBitmap = try {
            BitmapFactory.decodeFile(AppUtils.resolveImagePath(backPath))
        } catch (e: Exception) { null }
        val frontBitmap = try {
            BitmapFactory.decodeFile(AppUtils.resolveImagePath(frontPath))
        } catch (e: Exception) { null }

        return applyCutout(previousBitmap, backBitmap, frontBitmap)
    }

    suspend fun applyCutout(
        originalBitmap: Bitmap?,
        backBitmap: Bitmap?,
        frontBitmap: Bitmap?
    ): Bitmap? {
        if (originalBitmap == null || originalBitmap.isRecycled) return originalBitmap
        // Without a background, second is the width and first the height, so (1080, 720) gives a
        // canvas 720 wide and 1080 tall.
        var outW = viewDimension.second
        var outH = viewDimension.first
        var baseMatrix = Matrix()
        if (backBitmap != null) {
            outW = backBitmap.width
            outH = backBitmap.height
            // Stickers use bgMatrix only when a background was decoded, and an identity matrix
            // otherwise.
            baseMatrix = bgMatrix
        }
        // This is the longer side handed to the renderer, for example 1080 for a 720x1080 canvas.
        val originalLongDim = max(outW, outH)
        val canvasResult = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasResult)
        val paint = Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            isDither = true
        }
        if (backBitmap != null && !backBitmap.isRecycled) {
            canvas.drawBitmap(backBitmap, 0f, 0f, paint)
        }
        val renderer = OverlayRenderer(baseMatrix, stickers, paint, originalLongDim)
        // The canvas is pointed at the renderer's bitmap so that the foreground lands above the
        // stickers.
        val imageAndCanvas = renderer.render(null, canvasResult)
        canvas.setBitmap(imageAndCanvas)
        if (frontBitmap != null && !frontBitmap.isRecycled) {
            // The foreground is drawn unscaled at the top-left corner.
            canvas.drawBitmap(frontBitmap, 0f, 0f, paint)
        }
        return imageAndCanvas
    }
}
