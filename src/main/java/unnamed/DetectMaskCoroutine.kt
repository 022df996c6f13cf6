/*
 * Starts mask detection for the neon effect. It sets isSaving to true and builds a cache path from
 * EffectModuleLoader.authKey and the current time in milliseconds, then stores that path in both
 * categoryName and EffectModuleLoader.resetKey. It passes processedBitmap, the path and a
 * DetectionCompleteCallback to SegmentationUtils.runImageSegmentation. That callback clears
 * isSaving and publishes the returned bitmap as previewBitmap.
 */
package unnamed

import android.graphics.Bitmap

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

class DetectMaskCoroutine(
    private val viewModel: NeonEffectViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Show progress.
        viewModel.isSaving.value = true

        // For example, authKey "/x" at time 1000 gives "/x/cache/mask_1000.png".
        val maskOutputPath =
            EffectModuleLoader.authKey + "/cache/mask_" + System.currentTimeMillis() + ".png"
        viewModel.categoryName = maskOutputPath

        EffectModuleLoader.resetKey = maskOutputPath

        // Callback bound to viewModel, run when detection completes.
        val callback = DetectionCompleteCallback(viewModel)

        val nextLocal = viewModel.categoryName
        // processedBitmap must hold a value; a null throws here, after isSaving has already been
        // set to true.
        val bitmap = viewModel.processedBitmap.value!!

        SegmentationUtils.runImageSegmentation(bitmap, callback, nextLocal)
    }

    /**
     * Hides the progress and publishes the detected mask.
     */
    class DetectionCompleteCallback(
        private val model: NeonEffectViewModel
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            model.isSaving.value = false
            model.previewBitmap.value = bitmap
        }
    }
}
