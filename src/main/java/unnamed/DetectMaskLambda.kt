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

/**
 * The motion screen's mask step: a person mask kept from this session is used at once (its file
 * is the last mask path, resetKey); otherwise the mask is found in the photo.
 */
class CheckAndDetectMaskCoroutine2(
    private val viewModel: MotionEffectViewModel,
    private val context: android.content.Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        val cached = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")
        if (cached == null || cached.isRecycled || EffectModuleLoader.resetKey.isEmpty()) {
            viewModel.runMaskDetection()
        } else {
            viewModel.currentStatus = EffectModuleLoader.resetKey
            viewModel.maskBitmap.postValue(cached)
        }
    }
}
