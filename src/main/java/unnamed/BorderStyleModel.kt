package unnamed

/**
 * remoteId is passed to ImageOptions; isActive, isDownloading and showDownloadIcon are mutable
 * state.
 */
data class BorderStyleModel(
    @JvmField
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
) : ImageOptions(remoteId) {
    /**
     * The frame image's download link (FrameRemote.image); the file is kept as imgPath.
     */
    var modelDownUrl: String? = null

    /**
     * The border list's order (GenerateBorderModelsContinuation): every value but the two mutable
     * states, which start inactive and not downloading.
     */
    constructor(
        remoteId: Int, modelId: Int, modelName: String, imgPath: String?, assetLocation: String?,
        thumbnail: String?, version: Int, isPro: Boolean, showPro: Boolean,
        showDownloadIcon: Boolean, isNew: Boolean
    ) : this(
        remoteId, modelId, modelName, imgPath, assetLocation, thumbnail, false, version, isPro,
        showPro, false, showDownloadIcon, isNew
    )
}
