/*
 * Composites neon layers onto the photo in place: an optional background image, the photo's
 * segmentation mask drawn at the origin, then an optional overlay. The two image layers are placed
 * by baseMatrix followed by the inverse of scaleMatrix, whose scale is first reduced to maxSize.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min

class NeonProcessor(
    val backgroundPath: String?,
    val overlayPath: String?,
    val maskPath: String,
    val baseMatrix: Matrix,
    val scaleMatrix: Matrix,
    val paint: Paint,
    val maxSize: Int
) : ImageProcessor(16) {

    /**
     * Draws the layers straight onto originalBitmap, which must be mutable. It returns null only
     * for null input, and without any layer path returns the input untouched.
     */
    override suspend fun process(context: Context, originalBitmap: Bitmap?): Bitmap? {
        if (originalBitmap == null) return null

        if (backgroundPath == null && overlayPath == null) return originalBitmap

        var backgroundBitmap: Bitmap? = null
        var foregroundBitmap: Bitmap? = null
        val segmentationVisual = SegmentationUtils.loadScaledMask(originalBitmap, maskPath)
        // Layers are drawn directly onto the original bitmap
        val resultBitmap = originalBitmap

        try {
            // decodeFile returns null for a missing or unreadable file, so such a layer is just
            // skipped; the catch covers exceptions from path resolution or decoding.
            backgroundBitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(backgroundPath))
        } catch (e: Exception) { }
        try {
            foregroundBitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(overlayPath))
        } catch (e: Exception) { }

        val canvas = Canvas(resultBitmap)
        val vs = FloatArray(9)
        scaleMatrix.getValues(vs)
        val originalMax = max(originalBitmap.height, originalBitmap.width).toFloat()
        // Both scales take X's value times min(maxSize, longest side) / longest side: X = 2.0 on a
        // 2048 px photo with maxSize 1024 gives 1.0; a photo within maxSize keeps X unchanged.
        vs[Matrix.MSCALE_Y] = vs[Matrix.MSCALE_X] * min(maxSize.toFloat(), originalMax) / originalMax
        vs[Matrix.MSCALE_X] = vs[Matrix.MSCALE_Y]

        val decomposed = MatrixDecomposer(vs).inverse()
        val transformationMatrix = Matrix()
        transformationMatrix.setValues(decomposed.toValues())
        val finalMatrix = Matrix(baseMatrix)
        finalMatrix.postConcat(transformationMatrix)

        backgroundBitmap?.let { bg ->
            canvas.drawBitmap(bg, finalMatrix, paint)
        }
        segmentationVisual?.let {
            canvas.drawBitmap(it, 0.0f, 0.0f, paint)
        }
        foregroundBitmap?.let { fg ->
            canvas.drawBitmap(fg, finalMatrix, paint)
        }

        // Only the temporary layers are recycled; the returned bitmap is the input itself.
        segmentationVisual?.recycle()
        foregroundBitmap?.recycle()
        backgroundBitmap?.recycle()
        return resultBitmap
    }
}
