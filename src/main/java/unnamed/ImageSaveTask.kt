/*
 * Renders the view model's result bitmap through a four-point perspective map, a rotation and a
 * uniform scale onto a new ARGB_8888 bitmap of the same size. When either point set or the bitmap
 * is missing, it returns the current result bitmap unchanged. The points come in a space measured
 * in baseSize units and are first scaled by height/baseSize.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

class ImageSaveTask(
    private val viewModel: ImageStateViewModel,
    private val srcPoints: FloatArray?,
    private val dstPoints: FloatArray?,
    private val baseSize: Float,
    private val rotationAngle: Float,
    private val scaleFactor: Float
) : suspend () -> Bitmap? {
    override suspend operator fun invoke(): Bitmap? {

        // Posted before any work on both paths, and nothing here resets it.
        viewModel.isEnabled.postValue(true)

        return if (srcPoints == null || dstPoints == null || viewModel.resultBitmap.value == null) {
            viewModel.resultBitmap.value
        } else {
            val scaledBitmap =
                Bitmap.createBitmap(viewModel.resultBitmap.value!!.width, viewModel.resultBitmap.value!!.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)

            // Scale source and destination points to fit the new bitmap size
            val scaledSrcPoints = FloatArray(srcPoints.size) { index ->
                scaledBitmap.height / baseSize * srcPoints[index]
            }
            // Both arrays use height/baseSize for x and y alike: with height 1000 and baseSize
            // 500, the point (100, 40) becomes (200, 80).
            val scaledDstPoints = FloatArray(dstPoints.size) { index ->
                scaledBitmap.height / baseSize * dstPoints[index]
            }

            // Map source points to destination shape
            val transformMatrix = Matrix().apply {
                // Uses four point pairs, so each array must hold at least eight floats.
                setPolyToPoly(scaledSrcPoints, 0, scaledDstPoints, 0, 4)
                // Rotation and scale come after the perspective map, and both pivot on the bitmap
                // centre.
                postRotate(rotationAngle, scaledBitmap.width / 2f, scaledBitmap.height / 2f)
                postScale(scaleFactor, scaleFactor, scaledBitmap.width / 2f, scaledBitmap.height / 2f)
            }

            val paint = Paint(Paint.DITHER_FLAG).apply {
                isAntiAlias = true
            }

            // Pixels mapped outside the bitmap are cut off, and uncovered areas stay transparent.
            canvas.drawBitmap(viewModel.resultBitmap.value!!, transformMatrix, paint)
            scaledBitmap
        }
    }
}
