/*
 * Image step that runs a bitmap through a new GPUImage on each call. With useDepth it applies the
 * depthList adjustment group; otherwise it applies gpuFilter at intensity. It returns the filtered
 * bitmap, and a null bitmap comes back unchanged without creating GPUImage.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage

class DepthGpuFilterStep(
    val gpuFilter: FilterEffect,
    val intensity: Float,
    val depthList: java.util.ArrayList<AdjustmentSettings>,
    val useDepth: Boolean
) : ImageProcessor(5) {

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        if (bitmap != null) {
            val gpuImage = GPUImage(context)
            gpuImage.deleteImage()
            gpuImage.setImage(bitmap)
            if (useDepth) {
                FilterEffect.applyAdjustGroup(context, gpuImage, depthList)
            } else {
                gpuFilter.applyFilterWithIntensity(context, gpuImage, intensity)
            }
            return gpuImage.bitmapWithFilterApplied
        }
        return bitmap
    }

}
