/*
 * Composites a blurred version of an image with the original through a shape or a mask, so that
 * part of the picture looks blurred. process decodes the mask and blur bitmaps from stored paths
 * and hands everything to drawBlurredImage. That method draws three layers onto a mutable copy: a
 * base bitmap with paintList[0], then a line band, circle or mask with paintList[1], then the
 * other bitmap with paintList[2]. isInvertMode swaps which of the original and blurred images is
 * the base and which is on top. Shape geometry arrives in view coordinates and is mapped into
 * bitmap pixels by the image container's size.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

data class BlurProcessing(
    val maskPath: String?,
    val blurPath: String?,
    val isInvertMode: Boolean,
    val lineR: RectF,
    val lineRotateAngle: FloatArray,
    val paintList: List<Paint>,
    val blurType: BlurType,
    val viewHeight: Float,
    val viewWidth: Float,
    val imageContainer: RectF
) : ImageProcessor(22) {
    /**
     * A failure to resolve or decode either path becomes null rather than an exception. Both
     * recycle flags are true because these bitmaps are created here and used nowhere else.
     */
    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        return drawBlurredImage(
            bitmap,
            try {
                BitmapFactory.decodeFile(AppUtils.resolveImagePath(maskPath))
            } catch (_: Exception) {
                null
            },
            try {
                BitmapFactory.decodeFile(AppUtils.resolveImagePath(blurPath))
            } catch (_: Exception) {
                null
            },
            isInvertMode,
            lineR,
            lineRotateAngle,
            paintList,
            blurType,
            viewHeight,
            viewWidth,
            imageContainer,
            true,
            true
        )
    }
    companion object {
        @JvmStatic
        fun drawBlurredImage(
            mainBitmap: Bitmap?,
            maskBitmap: Bitmap?,
            blurBitmap: Bitmap?,
            isInvertMode: Boolean,
            lineR: RectF,
            lineRotateAngle: FloatArray,
            paintList: List<Paint>,
            blurType: BlurType,
            viewHeight: Float,
            viewWidth: Float,
            imageContainer: RectF,
            recycleMask: Boolean,
            recycleBlur: Boolean
        ): Bitmap? {
            // A null main bitmap returns null without any drawing.
            mainBitmap ?: return mainBitmap
            // Drawing needs a mutable ARGB_8888 bitmap, so the result is a copy and the input
            // bitmap is only read.
            val copy = Bitmap.createBitmap(mainBitmap).copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(copy)
            val matrix = Matrix()
            // Scales the blur bitmap to the main bitmap's size; for example, a 1000x800 main
            // bitmap and a 250x200 blur bitmap give a scale of 4 on both axes.
            matrix.postScale(
                mainBitmap.width.toFloat() / blurBitmap!!.width,
                mainBitmap.height.toFloat() / blurBitmap.height
            )
            canvas.drawBitmap(
                if (isInvertMode) mainBitmap else blurBitmap,
                if (!isInvertMode) matrix else Matrix(),
                paintList[0]
            )

            when (blurType) {
                BlurType.LINEAR -> {
                    // The blur radius is 48 view pixels converted to bitmap pixels; a 2000-wide
                    // copy in a 500-wide container gives a radius of 192.
                    paintList[1].maskFilter =
                        BlurMaskFilter(
                            copy.width * 48f / imageContainer.width(),
                            BlurMaskFilter.Blur.NORMAL
                        )
                    // The offsets assume the container is centred in the view. Subtracting them
                    // gives container-relative coordinates, which are then scaled by bitmap size
                    // over container size. With a view width of 1080, a container width of 900 and
                    // a copy width of 2000, offsetX is 90, and a left edge at 190 maps to
                    // 100*2000/900, about 222.
                    val offsetX = viewWidth / 2f - imageContainer.width() / 2f
                    val offsetY = viewHeight / 2f - imageContainer.height() / 2f
                    val r = RectF(
                        (lineR.left - offsetX) * copy.width / imageContainer.width(),
                        (lineR.top - offsetY) * copy.height / imageContainer.height(),
                        (lineR.right - offsetX) * copy.width / imageContainer.width(),
                        (lineR.bottom - offsetY) * copy.height / imageContainer.height()
                    )
                    // save and restore keep the rotation from affecting the top layer drawn
                    // afterwards.
                    canvas.save()
                    // Element 0 is the angle in degrees, and elements 1 and 2 are the pivot in
                    // view coordinates. The pivot is mapped like the rect, by container size.
                    canvas.rotate(
                        lineRotateAngle[0],
                        (lineRotateAngle[1] - offsetX) * copy.width / imageContainer.width(),
                        (lineRotateAngle[2] - offsetY) * copy.height / imageContainer.height()
                    )
                    canvas.drawRect(r, paintList[1])
                    canvas.restore()
                }

                BlurType.CIRCLE -> {
                    paintList[1].maskFilter =
                        BlurMaskFilter(
                            copy.width * 48f / imageContainer.width(),
                            BlurMaskFilter.Blur.NORMAL
                        )
                    val offsetX = viewWidth / 2f - imageContainer.width() / 2f
                    val offsetY = viewHeight / 2f - imageContainer.height() / 2f
                    val r = RectF(
                        (lineR.left - offsetX) * copy.width / imageContainer.width(),
                        (lineR.top - offsetY) * copy.height / imageContainer.height(),
                        (lineR.right - offsetX) * copy.width / imageContainer.width(),
                        (lineR.bottom - offsetY) * copy.height / imageContainer.height()
                    )
                    canvas.save()
                    canvas.rotate(
                        lineRotateAngle[0],
                        (lineRotateAngle[1] - offsetX) * copy.width / imageContainer.width(),
                        (lineRotateAngle[2] - offsetY) * copy.height / imageContainer.height()
                    )
                    // The circle uses the mapped rect's centre and half its width, so the rect's
                    // height has no effect on the radius.
                    canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paintList[1])
                    canvas.restore()
                }

                else -> {
                    // Any other blur type draws the mask bitmap with the blur bitmap's scale
                    // matrix, so it fits the main image only when it has the blur bitmap's
                    // dimensions. A null mask skips this layer.
                    maskBitmap?.let {
                        canvas.drawBitmap(it, matrix, paintList[1])
                        if (recycleMask) it.recycle()
                    }
                }
            }

            // The top layer is whichever bitmap the base was not, and the matrix choice is
            // mirrored so that the blur image is always the scaled one.
            canvas.drawBitmap(
                if (isInvertMode) blurBitmap else mainBitmap, if (!isInvertMode) Matrix() else matrix,
                paintList[2]
            )
            // Once recycleBlur is true the caller must not use the blur bitmap again; the mask is
            // recycled only in the mask branch.
            if (recycleBlur) {
                blurBitmap.recycle()
            }
            return copy
        }
    }
}
