/*
 * Draws an effect bitmap, and optionally a second drawn bitmap, onto a mutable copy of a target
 * image using matrices from a blending configuration. The image matrix's scale is adjusted by the
 * ratio between the downscaled size and the target's larger side, then inverted. The result is
 * post-concatenated onto the effect and draw matrices. With a null context, effect or
 * configuration, the target itself is returned.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.max
import kotlin.math.min

class OverlayRenderer2 {
    private val source: Any?

    constructor(effect: Bitmap?) {
        this.source = effect
    }

    fun applyTo(app: Context?, target: Bitmap, model: ImageBlendingConfiguration?): Bitmap {
        if (app != null) {
            val bitmap = source as Bitmap?
            if (bitmap != null && model != null) {
                val resultBitmap = target.copy(target.config ?: Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(resultBitmap)

                val effectedMatrix = Matrix(model.imgMatrix)
                val v = FloatArray(9)
                effectedMatrix.getValues(v)

                val maxDiameter = max(target.height, target.width).toFloat()
                val maxFloatDiameter = min(
                    max(model.downScaleHeight, model.downScaledWidth).toFloat(),
                    maxDiameter
                )

                // For example, a 4000x3000 target with downscaled 1000x750 gives maxDiameter 4000
                // and maxFloatDiameter 1000, so a scale of 2 becomes 0.5 before inversion. Only
                // the x and y scale entries are replaced.
                val d = maxFloatDiameter * v[0] / maxDiameter
                v[0] = d
                v[4] = d
                val finalMatrix =
                    MatrixDecomposer(v).inverse()

                val mappingMatrix = Matrix()
                mappingMatrix.setValues(finalMatrix.toValues())

                val svgMatrix = Matrix(model.effectMatrix)
                svgMatrix.postConcat(mappingMatrix)
                canvas.drawBitmap(bitmap, svgMatrix, model.paint)

                model.drawBit?.let {
                    val drawMatrix = Matrix(model.drawMatrix)
                    drawMatrix.postConcat(mappingMatrix)
                    canvas.drawBitmap(
                        it, drawMatrix, Paint().apply {
                            isDither = true
                            isAntiAlias = true
                            isFilterBitmap = true
                        }
                    )
                }
                // The effect bitmap is recycled after one draw, so each renderer supports only one
                // successful applyTo.
                bitmap.recycle()
                return resultBitmap
            }
        }
        return target
    }
}
