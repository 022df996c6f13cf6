/*
 * Composes the final neon image on a mutable ARGB_8888 copy of the processed bitmap. Layers are
 * drawn only when a drawn or hole bitmap exists and both matrices are given. In that case the
 * drawn layer, the preview and the hole layer are painted in that order. The draw matrix is
 * followed by the transform derived from the image matrix through MatrixDecomposer's inverse().
 * NeonSaveImageTask wraps this as a suspend call that returns the composed bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

private fun saveImage(
    model: NeonEffectViewModel,
    holeBitmap: Bitmap?,
    drawnBitmap: Bitmap?,
    finalDrawMatrix: Matrix?,
    finalImageMatrix: Matrix?,
    finalPaint: Paint?
): Bitmap {
    // The copy makes a separate mutable bitmap, so the processed bitmap itself is never drawn on.
    val transparentBitmap =
        Bitmap.createBitmap(model.processedBitmap.value!!).copy(Bitmap.Config.ARGB_8888, true)

    // Without both matrices, or with no layer bitmap, the plain copy is returned and no input is
    // recycled.
    if ((holeBitmap != null || drawnBitmap != null) && finalDrawMatrix != null && finalImageMatrix != null) {
        val canvas = Canvas(transparentBitmap)

        // Draw drawn lines with applied ImageMatrix transformations.
        val finalImgMatrixArray = FloatArray(9)
        finalImageMatrix.getValues(finalImgMatrixArray).apply {
            val extractor = MatrixDecomposer(finalImgMatrixArray).inverse()
            val translatedImgMatrix = Matrix()
            translatedImgMatrix.setValues(extractor.toValues())

            // apply changes the caller's matrix in place, so it keeps the concatenated transform
            // afterwards.
            val finalDrawMatrix = finalDrawMatrix.apply {
                postConcat(translatedImgMatrix)
            }

            if (drawnBitmap != null) {
                canvas.drawBitmap(drawnBitmap, finalDrawMatrix, finalPaint)
            }
            val previewBitmap = model.previewBitmap.value
            if (previewBitmap != null) {
                // The preview is drawn unscaled at the origin, between the two layers.
                canvas.drawBitmap(previewBitmap, 0f, 0f, finalPaint)
            }
            if (holeBitmap != null) {
                canvas.drawBitmap(holeBitmap, finalDrawMatrix, finalPaint)
            }
            // The inputs and the preview are recycled after drawing, so callers must not draw them
            // again.
            model.previewBitmap.value?.recycle()
            holeBitmap?.recycle()
            drawnBitmap?.recycle()
        }
    }
    return transparentBitmap
}

/**
 * saveImage as a task for ioThenMain: the neon layers drawn on the photo, off the main thread.
 */
class NeonSaveImageTask(
    private val model: NeonEffectViewModel,
    private val holeBitmap: Bitmap?,
    private val drawnBitmap: Bitmap?,
    private val finalDrawMatrix: Matrix?,
    private val finalImageMatrix: Matrix?,
    private val finalPaint: Paint?
) : suspend () -> Bitmap {
    override suspend fun invoke(): Bitmap =
        saveImage(model, holeBitmap, drawnBitmap, finalDrawMatrix, finalImageMatrix, finalPaint)
}
