/*
 * Starts mask segmentation of the source bitmap, setting loading first; DetectionCompleteHandler
 * later clears it and stores the mask.
 */
package unnamed

import android.graphics.Bitmap

suspend fun SplashEffectViewModel.DetectMaskCoroutine2() {
    this@DetectMaskCoroutine2.let { viewModel ->
        viewModel.isLoading.value = true
        // The millisecond timestamp gives each run its own file name, which is also kept in
        // EffectModuleLoader.resetKey.
        EffectModuleLoader.resetKey = (EffectModuleLoader.authKey + "/cache/mask_" + System.currentTimeMillis() + ".png")
        viewModel.maskPath = EffectModuleLoader.resetKey

        SegmentationUtils.runImageSegmentation(
            viewModel.sourceBitmap.value as Bitmap,
            DetectionCompleteHandler(viewModel),
            viewModel.maskPath
        )
    }
}
