/*
 * Draws a set of overlay images onto a bitmap in place. Each overlay is transformed by its own
 * matrix combined with the inverse of a rescaled touch matrix. OverlayRenderer is an
 * ImageProcessor whose process delegates to render. For each item in the map's iteration order,
 * render decodes the overlay through getImageBitmapFromPath, draws it and recycles it before
 * moving on to the next.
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

class OverlayRenderer constructor(
    val touchMatrix: Matrix,
    val items: LinkedHashMap<Int, OverlayModel>,
    private val paint: Paint?,

    private val maxSize: Int,
) : ImageProcessor(9) {
    override suspend fun process(context: Context, input: Bitmap?): Bitmap? = render(context, input)

    /**
     * process with an optional context: without one, overlay files are read from their paths
     * only (see getImageBitmapFromPath).
     */
    suspend fun render(context: Context?, input: Bitmap?): Bitmap? {
        if (input == null) return input
        val matrix = Matrix()
        val canvas = Canvas(input)
        val values = FloatArray(9)
        touchMatrix.getValues(values)
        // The x scale is shrunk when the bitmap's longer side exceeds maxSize: with a 4000-pixel
        // side, maxSize 2000 and x scale 1.5, scale = 2000 * 1.5 / 4000 = 0.75; a 1000-pixel side
        // keeps 1.5.
        val scaleToMax = max(input.height, input.width).toFloat()
        val scale = min(maxSize.toFloat(), scaleToMax) * values[Matrix.MSCALE_X] / scaleToMax
        // Both axes get the same scale, so any separate y scale in the touch matrix is dropped.
        values[Matrix.MSCALE_Y] = scale
        values[Matrix.MSCALE_X] = scale
        // The inverse built from the adjusted values is appended to every item's matrix.
        val reDecomposer = MatrixDecomposer(values)
        val decomposed = reDecomposer.inverse()
        matrix.setValues(decomposed.toValues())

        var overlayBitmap: Bitmap? = null;
        items.keys.forEach { key ->
            val overlayModel = items[key] ?: return@forEach
           // Each item's matrix is copied so that postConcat leaves the matrix stored in the model
           // unchanged; flipped items start from flippedMatrix.
           val itemMatrix =  if (overlayModel.isFlipped){
                val transformedMatrix = Matrix(overlayModel.flippedMatrix)
                transformedMatrix
           } else {
               val baseMatrix = Matrix(overlayModel.matrix)
               baseMatrix
           }

            itemMatrix.postConcat(matrix)

            // The previous item's bitmap is recycled before the next decode; a null decode simply
            // skips drawing that item.
            overlayBitmap?.recycle()
            overlayBitmap = getImageBitmapFromPath(context, overlayModel.path)
            overlayBitmap?.let { canvas.drawBitmap(it, itemMatrix, paint) }

            if (overlayBitmap?.isRecycled == false) {
                overlayBitmap?.recycle()
            }
        }

        return input
    }
}

// Decodes the image from its resolved file path, falling back to the app assets.
fun getImageBitmapFromPath(context: Context?, path: String?): Bitmap? {
    // The resolved path is tried first; only when it doesn't resolve or doesn't decode is the raw
    // path opened as an asset, which needs a non-null context.
    val externalFilePath = AppUtils.resolveImagePath(path)
    var bitmap: Bitmap? = externalFilePath?.let { BitmapFactory.decodeFile(it) }

    if (bitmap == null) {
        try {
            path?.let { path ->
                bitmap = context?.let { context ->
                    context.assets?.open(path)?.use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure opening or decoding the asset returns null.
            return null
        }
    }
    return bitmap
}
