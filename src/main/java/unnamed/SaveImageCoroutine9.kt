/*
 * Renders the edited image onto a mutable ARGB_8888 copy of the view model's output bitmap, which
 * is cleared to transparent first when keepSource is set. The view matrix is inverted and appended
 * to drawMatrix so the input bitmap lands in output coordinates. When a usable overlay is present,
 * the input is drawn clipped to the rotated crop rectangle, and the overlay is then drawn with the
 * same inverse and recycled. Otherwise the input is drawn unclipped, and a rotated stroke
 * rectangle is added when the stroke paint has a positive width.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws the transformed source bitmap, and either an overlay or a stroke rectangle, onto a copy of the
 * downscaled bitmap.
 */
internal class SaveImageCoroutine9(
    private val state: BlurImageViewModel,
    private val viewMatrix: Matrix,
    private val drawMatrix: Matrix,
    private val hasOverlay: Boolean,
    private val overlayBitmap: Bitmap?,
    private val cropRect: RectF,
    private val scaleX: Float,
    private val scaleY: Float,
    private val rotation: Float,
    private val overlayMatrix: Matrix,
    private val strokePaint: Paint?,
    private val strokeRect: RectF,
) : suspend () -> Bitmap {
    fun run(): Bitmap {
        val paint = Paint(4)
        paint.isAntiAlias = true
        val bitmap = Bitmap.createBitmap(state.outputBitmap.value!!).copy(Bitmap.Config.ARGB_8888, true)
        if (state.keepSource) bitmap.eraseColor(0)
        val canvas = Canvas(bitmap)
        val arr = FloatArray(9)
        viewMatrix.getValues(arr)
        val decomposed = MatrixDecomposer(arr).inverse()
        val m1 = Matrix()
        m1.setValues(decomposed.toValues())
        // postConcat changes the caller's drawMatrix in place.
        drawMatrix.postConcat(m1)

        if (hasOverlay && overlayBitmap != null && !overlayBitmap.isRecycled) {
            // Each crop edge is scaled by bitmap size over scaleX or scaleY; for example, left 50
            // with width 1000 and scaleX 500 gives 100.
            val clipRect = RectF(
                cropRect.left * bitmap.width.toFloat() / scaleX,
                cropRect.top * bitmap.height.toFloat() / scaleY,
                cropRect.right * bitmap.width.toFloat() / scaleX,
                cropRect.bottom * bitmap.height.toFloat() / scaleY
            )
            canvas.save()
            canvas.rotate(rotation, clipRect.centerX(), clipRect.centerY())
            canvas.clipRect(clipRect)
            canvas.drawBitmap(state.inputBitmap.value!!, drawMatrix, paint)
            canvas.restore()
            overlayMatrix.postConcat(m1)
            canvas.drawBitmap(overlayBitmap, overlayMatrix, paint)
            // Recycling frees the overlay's pixels, and a later run skips it through the
            // isRecycled check.
            overlayBitmap.recycle()
        } else {
            canvas.drawBitmap(state.inputBitmap.value!!, drawMatrix, paint)
        }

        if (!hasOverlay && strokePaint != null && strokePaint.strokeWidth > 0) {
            val outputRect = RectF(strokeRect)
            outputRect.left = strokeRect.left * state.outputBitmap.value!!.width.toFloat() / scaleX
            outputRect.top = strokeRect.top * state.outputBitmap.value!!.height.toFloat() / scaleY
            outputRect.right = strokeRect.right * state.outputBitmap.value!!.width.toFloat() / scaleX
            outputRect.bottom = strokeRect.bottom * state.outputBitmap.value!!.height.toFloat() / scaleY
            canvas.save()
            canvas.rotate(rotation, outputRect.centerX(), outputRect.centerY())
            // The stroke width is scaled by output height over scaleY, which changes the caller's
            // paint in place.
            strokePaint.strokeWidth =
                strokePaint.strokeWidth * state.outputBitmap.value!!.height.toFloat() / scaleY
            canvas.drawRect(outputRect, strokePaint)
            canvas.restore()
        }

        return bitmap
    }

    override suspend fun invoke(): Bitmap = run()
}
