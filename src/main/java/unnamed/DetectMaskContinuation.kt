package unnamed

suspend fun BlurViewModel.detectMask() {
    isReady.i(true)
    // A millisecond timestamp gives each detection its own mask file.
    val path = "${EffectModuleLoader.authKey}/cache/mask_${System.currentTimeMillis()}.png"
    EffectModuleLoader.resetKey = path
    progressText = path
    SegmentationUtils.runImageSegmentation(
        resultBitmap.d()!!,
        {
            // isReady returns to false only when segmentation delivers a mask.
            isReady.i(false)
            maskBitmap.i(it)
        },
        progressText
    )
}
