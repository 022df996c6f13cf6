package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/**
 * The transform screen's edit as a history step: the four source and four destination corners
 * (in the screen's view pixels, whose photo height was baseSize), then the turn and the zoom about
 * the centre. Replayed on a bitmap of any size, the corners are scaled by its height over baseSize,
 * as the screen's own save does.
 */
class TransformState(
    val baseSize: Float,
    val srcPoints: FloatArray?,
    val dstPoints: FloatArray?,
    val rotationAngle: Float,
    val scaleFactor: Float
) : ImageProcessor(4) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        // Without corners or a bitmap, the bitmap passes through untouched.
        if (bitmap == null || srcPoints == null || dstPoints == null) return bitmap
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val scaledSrcPoints = FloatArray(srcPoints.size) { index ->
            result.height / baseSize * srcPoints[index]
        }
        val scaledDstPoints = FloatArray(dstPoints.size) { index ->
            result.height / baseSize * dstPoints[index]
        }
        val transformMatrix = Matrix().apply {
            setPolyToPoly(scaledSrcPoints, 0, scaledDstPoints, 0, 4)
            postRotate(rotationAngle, result.width / 2f, result.height / 2f)
            postScale(scaleFactor, scaleFactor, result.width / 2f, result.height / 2f)
        }
        val paint = Paint(Paint.DITHER_FLAG).apply {
            isAntiAlias = true
        }
        // Content mapped outside the canvas is clipped; uncovered areas stay transparent.
        canvas.drawBitmap(bitmap, transformMatrix, paint)
        return result
    }
}
