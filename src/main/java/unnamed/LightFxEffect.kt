/*
 * ImageProcessor that decodes the image at filePath, runs it through a lookup filter built from
 * the red-lut.png asset unless intensity is negative, and blends the result onto the input bitmap
 * with OverlayRenderer2 and lutProcessor. A null input bitmap, a null lutProcessor or any
 * exception during the work returns the input bitmap unchanged.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import jp.co.cyberagent.android.gpuimage.GPUImage

class LightFxEffect(
        private val filePath: String,
        private val intensity: Float,
        lutProcessor: ImageBlendingConfiguration?,
) : ImageProcessor(7) {

    private val lutProcessor: ImageBlendingConfiguration? = lutProcessor

    override suspend fun process(
        context: Context,
        bitmap: Bitmap?
    ): Bitmap? {
        // A null bitmap or lutProcessor returns the input bitmap unchanged.
        if(bitmap == null) return bitmap
        val processor = lutProcessor ?: return bitmap

        return try {
            // The decoded file, not the input bitmap, is the overlay source; its path is first
            // resolved by AppUtils.
            var targetBitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(filePath))
            // Any non-negative intensity, including 0, applies the lookup filter; only a negative
            // value skips it.
            if(intensity >= 0) {
                val gpuImage = GPUImage(context).apply {
                    setImage(targetBitmap)
                }

                val lutBitmap = context.assets.run {
                    try {
                        open("red-lut.png").use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                    }catch (e: Exception) {
                        null
                    }
                }
                gpuImage.setFilter(GPUImageLookupFilter().apply {
                    // If red-lut.png cannot be read, lutBitmap is null, the !! throws and the
                    // outer catch returns the input bitmap.
                    setBitmap(lutBitmap!!)
                })

                val result = gpuImage.bitmapWithFilterApplied
                // The decoded image is recycled only when GPUImage returned a different object, so
                // the bitmap kept in targetBitmap is never the recycled one.
                if(targetBitmap != result) {
                    targetBitmap?.recycle()
                }
                targetBitmap = result
            }

            val renderer = OverlayRenderer2(targetBitmap)
            // processor is lutProcessor already checked non-null above.
            val result = renderer.applyTo(context, bitmap, processor)
            result
        }catch (e: Exception) {
            bitmap
        }

    }
}
