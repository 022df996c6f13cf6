/*
 * Clears the loading flag, then draws the brushBitmap argument onto a mutable copy of
 * viewModel.brushBitmap, using the translation and scale of the inverted imageMatrix. brushBitmap
 * is recycled afterwards, so one instance produces one result.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

class SaveImageCoroutine6(
    private val viewModel: MagicDrawViewModel,
    private val imageMatrix: Matrix,
    private val brushBitmap: Bitmap,
    private val drawMatrix: Matrix
) {
    fun invokeSuspend(): Bitmap? {
            viewModel.isLoading.postValue(false)

        // With no bitmap in the view model the result is null; a recycled one is returned
        // unchanged and nothing is drawn.
        var resultBitmap = viewModel.brushBitmap.value?.run {
            if(isRecycled) {
                viewModel.brushBitmap.value
            } else {
                // copy yields a new mutable ARGB_8888 bitmap, so drawing leaves the view model's
                // bitmap untouched.
                Bitmap.createBitmap(this).copy(Bitmap.Config.ARGB_8888, true).apply {
                    val imageCanvas = Canvas(this)

                    val matrixValues = FloatArray(9)
                    imageMatrix.getValues(matrixValues)

                    // Maps the drawing from view coordinates back into image coordinates.
                    val inverse = MatrixDecomposer(matrixValues).inverse()

                    val defMatrix = Matrix().apply {
                        setValues(inverse.toValues())
                    }
                    val displayValues = FloatArray(9)
                    defMatrix.getValues(displayValues)
                    // Only translation and scale are read, so any skew or rotation is dropped;
                    // with translation -50 and scale 0.5, a point at 100 lands at 0.
                    val translateX = displayValues[Matrix.MTRANS_X]
                    val translateY = displayValues[Matrix.MTRANS_Y]

                    val scaleX = displayValues[Matrix.MSCALE_X]
                    val scaleY = displayValues[Matrix.MSCALE_Y]

                    imageCanvas.save()
                    imageCanvas.translate(translateX, translateY)
                    imageCanvas.scale(scaleX, scaleY)
                    val paint = Paint(Paint.DITHER_FLAG).apply {
                        isAntiAlias = true
                        isDither = true
                    }
                    imageCanvas.drawBitmap(brushBitmap, drawMatrix, paint)
                    brushBitmap.recycle()
                    imageCanvas.restore()
                }
            }
        }?: viewModel.brushBitmap.value

        return resultBitmap
    }
}
