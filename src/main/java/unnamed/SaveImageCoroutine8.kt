/*
 * Renders the blurred result for saving and writes both source bitmaps out as PNG files. When a
 * result bitmap exists, it is passed with both bitmaps and the line, rotation, paint, blur and
 * container settings to BlurProcessing.drawBlurredImage, with both trailing flags false. Each
 * source bitmap is then saved to its own path.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.RectF

class SaveImageCoroutine8(private val viewModel: BlurEffectViewModel, private val isInvertMode: Boolean, private val lineRect: RectF, private val lineRotateAngles: FloatArray, private val paints: List<Paint>, private val blurType: BlurType, private val blurRadius: Float, private val dimension: Float, private val imageContainer: RectF, private val firstBitmap: Bitmap?, private val secondBitmap: Bitmap?, private val firstPath: String, private val secondPath: String) {
    operator fun invoke(): Bitmap? {
        // With no result bitmap this returns null, and nothing is drawn or saved.
        if (viewModel.resultBitmap.value == null) return viewModel.resultBitmap.value

        val blurImage = BlurProcessing.drawBlurredImage(
            viewModel.resultBitmap.value,
            firstBitmap,
            secondBitmap,
            isInvertMode,
            lineRect,
            lineRotateAngles,
            paints,
            blurType,
            blurRadius,
            dimension,
            imageContainer,
            false,
            false
        )
        // Each bitmap is saved only if it is non-null and not recycled; otherwise it is skipped
        // quietly.
        if (firstBitmap != null && !firstBitmap.isRecycled) {
            BitmapSaver2.saveBitmap(firstBitmap, firstPath, Bitmap.CompressFormat.PNG, true)
        }
        if (secondBitmap != null && !secondBitmap.isRecycled) {
            BitmapSaver2.saveBitmap(secondBitmap, secondPath, Bitmap.CompressFormat.PNG, true)
        }

        return blurImage
    }
}
