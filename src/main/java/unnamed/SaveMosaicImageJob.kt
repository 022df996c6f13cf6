/*
 * Renders the drawn mosaic layer onto a mutable copy of the view model's original image, mapping
 * it from view coordinates to image pixels, and wraps that work as a suspend task. Only the
 * translation and scale entries of the decomposed image-matrix inverse reach the canvas, and the
 * layer's own matrix is applied when drawing.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

suspend fun saveMosaicImage(
    viewModel: MosaicDrawViewModel,
    imageMatrix: Matrix,
    bitmap: Bitmap,
    matrix: Matrix
): Bitmap? {
    // With no original, or a recycled one, that value is returned as is and bitmap is neither
    // drawn nor recycled.
    if (viewModel.originalBitmap.value != null && (viewModel.originalBitmap.value?.isRecycled == false)) {
        // Posted: this runs as the work of ioThenMain, on the IO dispatcher.
        viewModel.isSaving.postValue(true)


        val original = viewModel.originalBitmap.value!!
        val saveBmp = Bitmap.createBitmap(original).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(saveBmp)

        val matrixValues = FloatArray(9)
        imageMatrix.getValues(matrixValues)

        val md = MatrixDecomposer(matrixValues)
        val decodeMatrix = md.inverse()

        val m = Matrix()
        m.setValues(decodeMatrix.toValues())

        val matrixValues1 = FloatArray(9)
        m.getValues(matrixValues1)
        // Indices 2, 5, 0 and 4 are translate X, translate Y, scale X and scale Y of Android's 3x3
        // matrix; translating then scaling maps a layer point p to (x + scaleX*p.x, y +
        // scaleY*p.y).
        val x = matrixValues1[2]
        val y = matrixValues1[5]
        val scaleX = matrixValues1[0]
        val scaleY = matrixValues1[4]

        canvas.save()

        canvas.translate(
            x, y
        )
        canvas.scale(scaleX, scaleY)

        val paint = Paint(
            Paint.DITHER_FLAG
        ).apply {
            this.isAntiAlias = true
            this.isDither = true
        }
        canvas.drawBitmap(bitmap, matrix, paint)

        // The layer bitmap is recycled here, so the caller must not draw it again after a save.
        bitmap.recycle()

        canvas.restore()

        return saveBmp
    } else {
        return viewModel.originalBitmap.value
    }
}

/**
 * saveMosaicImage as a task for ioThenMain (the mosaic save button passes it to launchIoThenMain).
 */
class MosaicSaveRunnable(
    private val viewModel: MosaicDrawViewModel,
    private val imageMatrix: Matrix,
    private val bitmap: Bitmap,
    private val matrix: Matrix
) : suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? = saveMosaicImage(viewModel, imageMatrix, bitmap, matrix)
}
