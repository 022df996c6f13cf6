package unnamed

import java.io.File

/**
 * The primary constructor is private, so every instance starts inactive and not downloading.
 */
data class FitPackageModel private constructor(
    val remoteId: Int,
    val modelId: Int,
    val thumbnail: String,
    val bgImagePath: String?,
    var active: Boolean,
    val showDownloadIcon: Boolean,
    val downloading: Boolean
) : ImageOptions(remoteId) {

    // the download icon shows while the background image is not on disk yet
    constructor(remoteId: Int, thumbnail: String, modelId: Int, bgImagePath: String?) : this(
        remoteId,
        modelId,
        thumbnail,
        bgImagePath,
        false,
        !File(RectUtil.filesPath + '/' + bgImagePath).exists(),
        false
    )
}
