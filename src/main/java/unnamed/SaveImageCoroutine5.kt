package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.lifecycle.LiveData

/**
 * Draws the frame, overlay and image layers onto a copy of previewBitmap and stores the result
 * under outputFileName in the background. It returns the composed bitmap. Every layer bitmap
 * passed in is recycled after drawing.
 */
fun saveImage(
    context: BubbleTextViewModel,
    includeOverlays: Boolean,
    backgroundColor: Int,
    baseMatrix: Matrix,
    sourceMatrix: Matrix,
    adjustedMatrix: Matrix,
    imageMatrix: Matrix,
    frameBitmap: Bitmap?,
    overlayBitmap: Bitmap?,
    imageBitmap: Bitmap?,
    outputFileName: String,
    framePaint: Paint,
    overlayPaint: Paint,
    imagePaint: Paint
): Bitmap {
    context.isApplyEnabled.postValue(false)
    context.showBlendOptions.postValue(true)
    val sourceLiveData: LiveData<*> = context.previewBitmap
    // previewBitmap must hold a Bitmap. The copy is mutable ARGB_8888 so a Canvas can draw on it.
    val outputBitmap = Bitmap.createBitmap(sourceLiveData.getValue()!! as Bitmap).copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(outputBitmap)

    if (includeOverlays) {
        canvas.drawColor(backgroundColor)
    }

    val values = FloatArray(9)
    baseMatrix.getValues(values)
    // Each layer matrix is then post-concatenated with the inverse of baseMatrix, which undoes the
    // base transform for every layer.
    val composite = MatrixDecomposer(values).inverse()

    val transformMatrix = Matrix()
    transformMatrix.setValues(composite.getValues())

    val sourceAdjusted = Matrix(sourceMatrix)
    sourceAdjusted.postConcat(transformMatrix)
    val overlayAdjusted = Matrix(adjustedMatrix)
    overlayAdjusted.postConcat(transformMatrix)
    val imageAdjusted = Matrix(imageMatrix)
    imageAdjusted.postConcat(transformMatrix)

    frameBitmap?.let {
        canvas.drawBitmap(it, sourceAdjusted, framePaint)
        it.recycle()
    }

    overlayBitmap?.let {
        canvas.drawBitmap(it, overlayAdjusted, overlayPaint)
        it.recycle()
    }

    imageBitmap?.let {
        canvas.drawBitmap(it, imageAdjusted, imagePaint)
        it.recycle()
    }

    val finalPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        alpha = 255
    }

    if (includeOverlays) {
        // DST_OVER draws the preview behind what is already on the canvas.
        finalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(sourceLiveData.getValue()!! as Bitmap, 0f, 0f, finalPaint)
        finalPaint.xfermode = null
    }

    DelayKt.launch(
        ShapeMath.scope(), null, 0,
        MosaicSaveCoroutine(
            context,
            ConsumeUnitLambda3,
            StoreBubbleCoroutine(outputBitmap, outputFileName, null),
            null
        ), 3
    )

    return outputBitmap
}
