/*
 * Starts a download of the item's iconUrl into the authKey path, tagged with the item id, with
 * complete, failure and progress callbacks bound to the neon view model; nothing runs while engine
 * is null.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

/**
 * Downloads the effect model through the download engine
 */
internal suspend fun downloadEffectModel(item: EffectItem, authKey: String, viewModel: NeonEffectViewModel) {
    val downloadUrl = item.iconUrl.toString()
    val dstPath = authKey
    val fileId = item.id.toString()
    val complete = DownloadCompleteCallback(viewModel)
    val error = DownloadFailedCallback(viewModel)
    val progress = DownloadProgressCallback(viewModel)
    EffectModuleLoader.engine?.download(downloadUrl, dstPath, fileId, complete, error, progress)
}
