/*
 * Segments the result bitmap into a mask saved at a timestamped cache path, keeping isReady true
 * until the callback posts the mask.
 */
package unnamed

suspend fun BlurEffectViewModel.detectMask() {
    isReady.postValue(true)
    val path = "${EffectModuleLoader.authKey}/cache/mask_${System.currentTimeMillis()}.png"
    EffectModuleLoader.resetKey = path
    progressText = path
    SegmentationUtils.runImageSegmentation(
        resultBitmap.value!!,
        {
            isReady.postValue(false)
            maskBitmap.postValue(it)
        },
        progressText
    )
}
