/*
 * Builds the final edited image. It copies the preview bitmap, then draws the frame, overlay and
 * image layers onto it through their matrices, each with the inverse of the base matrix appended.
 * With overlays it also fills a background and puts the preview behind everything. Storing starts
 * in the background and the bitmap is returned at once. SaveBubbleCoroutine holds every input so
 * the same call can run later as a suspend task.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch

fun saveImage(
    context: EffectsViewModel2,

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
    // Both flags are posted, not set, so observers see them later on the main thread.
    context.isApplyEnabled.postValue(false)
    context.showBlendOptions.postValue(true)
    val sourceLiveData: LiveData<*> = context.previewBitmap
    // previewBitmap must hold a Bitmap. The copy is a mutable ARGB_8888 bitmap, which Canvas needs
    // in order to draw into it.
    val outputBitmap = Bitmap.createBitmap(sourceLiveData.getValue()!! as Bitmap).copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(outputBitmap)

    // The background fills the whole canvas first; the preview is slipped underneath at the end.
    if (includeOverlays) {
        canvas.drawColor(backgroundColor)
    }

    val values = FloatArray(9)
    baseMatrix.getValues(values)
    // postConcat appends this inverse after each layer's own mapping, which undoes the base
    // transform.
    val composite = MatrixDecomposer(values).inverse()

    val transformMatrix = Matrix()
    transformMatrix.setValues(composite.toValues())

    val sourceAdjusted = Matrix(sourceMatrix)
    sourceAdjusted.postConcat(transformMatrix)
    val overlayAdjusted = Matrix(adjustedMatrix)
    overlayAdjusted.postConcat(transformMatrix)
    val imageAdjusted = Matrix(imageMatrix)
    imageAdjusted.postConcat(transformMatrix)

    // Frame, overlay and image are drawn in that order, each over the last. Each source bitmap is
    // recycled right after it is drawn, so callers must not use it again.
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
        // DST_OVER draws the preview under the pixels already on the canvas, so it shows only
        // where those pixels aren't fully opaque. The mode is cleared right after.
        finalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(sourceLiveData.getValue()!! as Bitmap, 0f, 0f, finalPaint)
        finalPaint.xfermode = null
    }

    // The store runs in the background; its result is ignored.
    ShapeMath.createScope().launch {
        ioThenMain({ StoreBubbleCoroutine(outputBitmap, outputFileName) }) { ConsumeUnitLambda3(Unit) }
    }


    // The bitmap is returned while the background store may still be reading it.
    return outputBitmap
}

/**
 * The bubble text save as a task for ioThenMain (Java callers pass it to launchIoThenMain): runs
 * saveImage with the layers captured when the save was tapped.
 */
class SaveBubbleCoroutine(
    private val viewModel: EffectsViewModel2,
    private val includeOverlays: Boolean,
    private val backgroundColor: Int,
    private val baseMatrix: Matrix,
    private val sourceMatrix: Matrix,
    private val adjustedMatrix: Matrix,
    private val imageMatrix: Matrix,
    private val frameBitmap: Bitmap?,
    private val overlayBitmap: Bitmap?,
    private val imageBitmap: Bitmap?,
    private val outputFileName: String,
    private val framePaint: Paint,
    private val overlayPaint: Paint,
    private val imagePaint: Paint
) : suspend () -> Bitmap {
    /**
     * Every run recycles the captured layer bitmaps, so one instance can complete only one save.
     */
    override suspend fun invoke(): Bitmap = saveImage(
        viewModel, includeOverlays, backgroundColor, baseMatrix, sourceMatrix, adjustedMatrix,
        imageMatrix, frameBitmap, overlayBitmap, imageBitmap, outputFileName, framePaint,
        overlayPaint, imagePaint
    )
}
