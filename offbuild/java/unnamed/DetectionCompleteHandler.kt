/*
 * Segmentation callback that clears the view model's loading flag and publishes the result, null
 * included, as maskBitmap.
 */
package unnamed

import android.graphics.Bitmap

class DetectionCompleteHandler(private val viewModel: SplashEffectViewModel) :
    (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        viewModel.isLoading.value = false
        viewModel.maskBitmap.value = bitmap
    }
}
