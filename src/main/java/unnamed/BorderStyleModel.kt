package unnamed

/**
 * remoteId is passed to ImageOptions; isActive, isDownloading and showDownloadIcon are mutable
 * state.
 */
data class BorderStyleModel(
    val remoteId: Int,
    val modelId: Int,
    val modelName: String,
    val imgPath: String?,
    val assetLocation: String?,
    val thumbnail: String?,
    var isActive: Boolean = false,
    val version: Int,
    val isPro: Boolean,
    val showPro: Boolean,
    var isDownloading: Boolean = false,
    var showDownloadIcon: Boolean,
    val isNew: Boolean,
) : ImageOptions(remoteId)
