/*
 * Draws maskBitmap onto the incoming bitmap in place with matrix2, after moving and scaling the
 * canvas by the inverse of matrix as computed by MatrixDecomposer; it returns the same bitmap, or
 * null for null input.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

class BitmapTransformOp(
    val matrix: Matrix,
    val maskBitmap: Bitmap,
val matrix2: Matrix,
val oldHeight: Int,
val oldWidth: Int,
    opType: Int,
) : ImageProcessor(opType) {

    override suspend fun process(
        context: Context, originalBitmap: Bitmap?
    ): Bitmap? {
        originalBitmap ?: return null

        // Drawing goes straight into originalBitmap, which Canvas requires to be mutable.
        val canvas = Canvas(originalBitmap)
        val maxDimension = maxOf(originalBitmap.height, originalBitmap.width)
        val values = FloatArray(9)
        matrix.getValues(values)
        val decomposed = MatrixDecomposer(values).inverse()
        val translatePost = Matrix().apply {
            setValues(decomposed.toValues())
        }
        val values3 = FloatArray(9)
        translatePost.getValues(values3)

        // Translation and scale are taken relative to oldWidth and oldHeight: with values3[2] at
        // 0.1, a width of 2000 and an oldWidth of 1000, tx is 200 and the canvas moves by 0.2,
        // while a values3[0] of 0.5 gives sx 1.0.
        val tx = values3[2] * originalBitmap.width
        val ty = values3[5] * originalBitmap.height
        val sx = (values3[0] * originalBitmap.width) / oldWidth
        val sy = (values3[4] * originalBitmap.height) / oldHeight

        canvas.save()

        canvas.translate(tx / oldWidth, ty / oldHeight)

        canvas.scale(sx, sy)

        val paint = Paint(Paint.DITHER_FLAG).apply {
            isAntiAlias = true
            isDither = true
        }
        
        canvas.drawBitmap(
            maskBitmap, matrix2, paint
        )
        
        canvas.restore()

        return originalBitmap
    }
}
