/*
 * Composites a splash effect onto a mutable ARGB_8888 copy of the input. In shape mode it draws
 * the input, then an optional border and a shape loaded from assets, then the input again with the
 * opposite paint. The border and shape are placed by their own matrices combined with a rescaled
 * form of the touch matrix. Otherwise it decodes a mask and a manual color bitmap from resolved
 * paths, stretches them over the image and draws them over the input. paintList is read at indexes
 * 0 to 3, and invert mode swaps which of the first two paints the input and mask use.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

data class SplashProcessing(
    private val maskPath: String,
    private val manualColorBitPath: String,
    private val shapePath: Pair2<String?, String?>,
    private val isShapeMode: Boolean,
    private val isBorderOn: Boolean,
    private val isInvertMode: Boolean,
    private val shapeMatrix: Matrix,
    private val shapeBorderMatrix: Matrix,
    private val touchMatrix: Matrix,
    private val paintList: List<Paint>,
    private val maxDim:Int
): ImageProcessor(17) {
    override suspend fun process(
        context: Context,
        inputImage: Bitmap?
    ): Bitmap? {
        // Null input returns null.
        var originalCopy = inputImage ?: return null
        // Only the copy is drawn into; inputImage is drawn onto it as a layer and is never
        // changed.
        originalCopy = inputImage.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(originalCopy)
        when {
            isShapeMode -> {
                canvas.drawBitmap(
                    inputImage,
                    0.0f, 0.0f,
                    if (isInvertMode) paintList[0] else paintList[1]
                )
                val matValues = FloatArray(9)
                touchMatrix.getValues(matValues)
                // Indexes 0 and 4 hold the X and Y scale. Example: a 4000x3000 input with maxDim
                // 2000 and touch scale 1.5 gives size 4000 and finalScale 2000*1.5/4000 = 0.75. An
                // input no larger than maxDim keeps the touch scale unchanged.
                val size = maxOf(inputImage.height, inputImage.width).toFloat()
                val finalScale = (minOf(maxDim.toFloat(), size) * matValues[0]) / size
                matValues[0] = finalScale
                matValues[4] = finalScale
                // The rescaled values go through MatrixDecomposer.inverse and are loaded back into
                // an Android Matrix, which then places both shape layers.
                val compensatedShapeMatrix = MatrixDecomposer(matValues).inverse()
                val shapeProcessMatrix = Matrix().apply {
                    setValues(compensatedShapeMatrix.toValues())
                }
                val shapeProcessBorderMatrix = Matrix(shapeBorderMatrix)

                // A null asset path or a failed open or decode gives null rather than throwing.
                val shape = shapePath.first?.let {
                    try {
                        context.assets.open(it).use { stream -> BitmapFactory.decodeStream(stream) }
                    } catch (e: Exception) {
                        null
                    }
                }
                val shapeBorder = shapePath.second?.let {
                    try {
                        context.assets.open(it).use { stream -> BitmapFactory.decodeStream(stream) }
                    } catch (e: Exception) {
                        null
                    }
                }

                if (isBorderOn) {
                    // postConcat applies shapeProcessMatrix after the border's own matrix. The
                    // border is drawn before the shape, so the shape lies on top of it.
                    shapeProcessBorderMatrix.postConcat(shapeProcessMatrix)
                    canvas.drawBitmap(shapeBorder!!, shapeProcessBorderMatrix, paintList[2])
                }
                val overlay = Matrix(shapeMatrix)
                overlay.postConcat(shapeProcessMatrix)
                canvas.drawBitmap(
                    shape!!,
                    overlay,
                    paintList[3]
                )
                // This second pass of the input uses the opposite paint from the first pass, which
                // completes the layering around the shape.
                canvas.drawBitmap(
                    inputImage,
                    0.0f, 0.0f,
                    if (isInvertMode) paintList[1] else paintList[0]
                )
                shape.recycle()
                shapeBorder?.recycle()
            }
            else -> {
                val maskImage = BitmapFactory.decodeFile(AppUtils.resolveImagePath(maskPath))
                val colorImage = BitmapFactory.decodeFile(AppUtils.resolveImagePath(manualColorBitPath))
                canvas.drawBitmap(
                    inputImage,
                    0.0f, 0.0f,
                    if (isInvertMode) paintList[0] else paintList[1]
                )
                val matrix = Matrix()
                // Stretches the mask over the whole copy; for example, a 500x400 mask on a
                // 2000x1600 image scales by 4 on each axis. The color image reuses this matrix, so
                // it lines up only when its size matches the mask's.
                matrix.postScale(
                    originalCopy.width.toFloat() / maskImage.width,
                    originalCopy.height.toFloat() / maskImage.height
                )

                canvas.drawBitmap(
                    maskImage, matrix,
                    if (isInvertMode) paintList[1] else paintList[0]
                )
                colorImage?.let {
                    if (!it.isRecycled) {
                        canvas.drawBitmap(
                            it, matrix,
                            paintList[0]
                        )
                    }
                }

                // Both decoded bitmaps belong only to this call and are recycled once drawn.
                maskImage.recycle()
                colorImage?.recycle()
            }
        }
        return originalCopy
    }

}
