/*
 * Blends an overlay image, decoded from a resolved path, onto an input bitmap. When intensity is
 * non-negative, GPUImage first recolors the overlay with a lookup filter built from the
 * red-lut.png asset. OverlayRenderer2 then draws the overlay onto the input using the blending
 * options.
 */
package unnamed

import jp.co.cyberagent.android.gpuimage.filter.*

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import jp.co.cyberagent.android.gpuimage.GPUImage

class OverlayEffectProcessor(val path: String,val intensity:Float, options: ImageBlendingConfiguration?): ImageProcessor(8) {

    val options: ImageBlendingConfiguration? = options

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        var final = bitmap
        bitmap?.let {
            // Without options the input bitmap is returned unchanged; a null bitmap yields null.
            if(options == null ) return it
            // Any failure in decoding, filtering or rendering is swallowed, and the unmodified
            // input bitmap is returned.
            try{
                val overlayBitmap = BitmapFactory.decodeFile(AppUtils.resolveImagePath(path))
                var finalOverlay = overlayBitmap
                if(intensity >= 0){
                    val gpuImage = GPUImage(context)
                    gpuImage.setImage(overlayBitmap)
                    val assetManager = context.assets
                    // An unreadable or absent asset yields null, so the !! below throws and the
                    // outer catch returns the input unchanged.
                    val lutTexture = try {
                        assetManager.open("red-lut.png").use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                    } catch (e: Exception) {
                        null
                    }
                    gpuImage.setFilter(GPUImageLookupFilter().apply { setBitmap(lutTexture!!) })
                    val newBitmap = gpuImage.bitmapWithFilterApplied
                    // The decoded overlay is recycled only when the filter produced a different
                    // bitmap, so the bitmap kept for rendering is never recycled here.
                    if (finalOverlay != newBitmap && finalOverlay != null) {
                        finalOverlay.recycle()
                    }
                    finalOverlay = newBitmap
                }
                val overlayRenderer = OverlayRenderer2(finalOverlay)
                final = overlayRenderer.applyTo(context, it, options)
            }catch (e: Exception){
            }
        }
        return final
    }
}
