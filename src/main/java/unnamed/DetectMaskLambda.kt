package unnamed

suspend fun MotionEffectViewModel.runMaskDetection(){
    this@runMaskDetection.isLoading.postValue(true)
    // The timestamp keeps each mask path distinct. The same path becomes both resetKey and
    // currentStatus.
    val cacheLocation = EffectModuleLoader.let { "${it.authKey}/cache/mask_${System.currentTimeMillis()}.png" }
    EffectModuleLoader.resetKey = cacheLocation
    currentStatus = cacheLocation
    SegmentationUtils.runImageSegmentation(
        this@runMaskDetection.previewBitmap.value!!,
        this@runMaskDetection::onDetectionComplete,
        currentStatus
    )
}
