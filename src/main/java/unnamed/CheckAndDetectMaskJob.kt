package unnamed

import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel

suspend fun checkAndDetectMask(viewModel: CutoutViewModel) {
    // Step[1]: check if bitmap in cache and do same process (skip detection if cached)
    var cachedBitmap = BitmapCache.getBitmap(BitmapCache.stagePrefix + "_ORIGINAL")
    // A recycled cached bitmap counts as missing, so detection runs again.
    if (cachedBitmap != null && !cachedBitmap.isRecycled) {
        // send the cached bitmap
        viewModel.isProcessing.postValue(false)
        viewModel.isLoading.postValue(false)
        viewModel.maskBitmap.postValue(cachedBitmap)
    } else {
        // Step[2]: invoke the detection
        viewModel.isProcessing.postValue(false)
        viewModel.isLoading.postValue(true)
        // A millisecond timestamp gives each call its own mask file; resetKey is set before
        // segmentation starts.
        val maskPath = EffectModuleLoader.authKey +
                "/cache/mask_" + System.currentTimeMillis() + ".png"
        EffectModuleLoader.resetKey = maskPath
        // sourceBitmap must already be set here.
        SegmentationUtils.runImageSegmentation(
            viewModel.sourceBitmap.value!!,
            DetectionCompleteFunction(viewModel),
            EffectModuleLoader.resetKey
        )
    }
}
