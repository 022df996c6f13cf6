/*
 * Builds a background-effect composite from three image files and an input bitmap. process decodes
 * the mask, back and front paths, turning any decode exception into null and the mask into a
 * mutable ARGB_8888 copy, then hands them to composeBitmaps. That method draws the back image
 * stretched over the output, then the mask rotated into its mapped rectangle, then the front
 * image, so the mask sits between the two layers. Each bitmap it draws is recycled afterwards, so
 * callers must not reuse those bitmaps.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

data class BGEffectProcessing(
    val maskPath: String?,
    val backPath: String?,
    val frontPath: String?,
    val maskRect: RectF,
    val rotateAngle: Float,
    val bgRect: RectF,
    val transparentBG: Boolean,
    val viewWidth: Int,
    val viewHeight: Int,
    val maxDimension: Int
) : ImageProcessor(
        20
) {

    companion object {
        @JvmStatic
        fun composeBitmaps(
            originalBitmap: Bitmap?,
            maskBitmap: Bitmap?,
            backBitmap: Bitmap?,
            frontBitmap: Bitmap?,
            maskR: RectF,
            rotateAngle: Float,
            transparentBG: Boolean,
            imgRectF: RectF
        ): Bitmap? {
            if (originalBitmap != null && maskBitmap != null) {
                // Output size follows the back image unless the background is transparent or the
                // back image is absent or recycled, in which case the original's size is used; the
                // original bitmap itself is not drawn.
                val width = if (transparentBG || backBitmap == null || backBitmap.isRecycled)
                    originalBitmap.width
                else
                    backBitmap.width

                val height = if (transparentBG || backBitmap == null || backBitmap.isRecycled)
                    originalBitmap.height
                else
                    backBitmap.height

                val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(resultBitmap)
                val paint = Paint(4).apply {
                    isAntiAlias = true
                    isDither = true
                    isFilterBitmap = true
                }

                if (!transparentBG && backBitmap != null && !backBitmap.isRecycled) {
                    canvas.drawBitmap(
                        backBitmap,
                        null,
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        paint
                    )
                    backBitmap.recycle()
                }

                // A recycled mask is skipped; otherwise its rect is mapped, e.g. with imgRectF
                // spanning 100 to 600 and an output 1000 wide, a left edge of 200 maps to (200 -
                // 100) * 1000 / 500 = 200.
                if (!maskBitmap.isRecycled) {
                    // Maps the mask rect from view coordinates to output bitmap coordinates
                    val scaledRect = RectF(
                        (maskR.left - imgRectF.left) * width / imgRectF.width(),
                        (maskR.top - imgRectF.top) * height / imgRectF.height(),
                        (maskR.right - imgRectF.left) * width / imgRectF.width(),
                        (maskR.bottom - imgRectF.top) * height / imgRectF.height()
                    )

                    // The rotation holds only until restore, so the front layer is drawn
                    // unrotated.
                    canvas.save()
                    canvas.rotate(rotateAngle, scaledRect.centerX(), scaledRect.centerY())
                    canvas.drawBitmap(maskBitmap, null, scaledRect, paint)
                    canvas.restore()
                    maskBitmap.recycle()
                }

                if (!transparentBG && frontBitmap != null && !frontBitmap.isRecycled) {
                    canvas.drawBitmap(
                        frontBitmap,
                        null,
                        RectF(0f, 0f, width.toFloat(), height.toFloat()),
                        paint
                    )
                    frontBitmap.recycle()
                }

                return resultBitmap
            }

            // Without an original or a mask, nothing is drawn or recycled and the original comes
            // back unchanged.
            return originalBitmap
        }
    }

    override suspend fun process(
        context: Context,
        inputBitmap: Bitmap?
    ): Bitmap? {
        val maskBitmap = try {
            BitmapFactory.decodeFile(AppUtils.resolveImagePath(maskPath))
        } catch (e: Exception) {
            null
        }?.let {
            // The decoded mask is recycled after a successful copy; if copying throws, the decoded
            // bitmap is used as it is.
            try {
                val temp = it.copy(Bitmap.Config.ARGB_8888, true)
                it.recycle()
                temp
            } catch (_: Exception) {
                it
            }
        }

        val backBitmap = try {
            BitmapFactory.decodeFile(AppUtils.resolveImagePath(backPath))
        } catch (e: Exception) {
            null
        }

        val frontBitmap = try {
            BitmapFactory.decodeFile(AppUtils.resolveImagePath(frontPath))
        } catch (e: Exception) {
            null
        }

        return composeBitmaps(
            inputBitmap,
            maskBitmap,
            backBitmap,
            frontBitmap,
            maskRect,
            rotateAngle,
            transparentBG,
            bgRect
        )
    }
}
