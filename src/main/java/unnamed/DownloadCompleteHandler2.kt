/*
 * Unpacks a downloaded background archive and updates the fit tools' download flags.
 */
package unnamed

class DownloadCompleteHandler2(private val viewModel: FitToolsViewModel) : (String) -> Unit
{
    override fun invoke(path: String) {
        val sourcePath = "${RectUtil.filesPath}/bg/$path.zip"
        // For a path p, the archive filesPath/bg/p.zip unpacks into filesPath/bg/p, cut at its
        // last dot.
        val destinationPath = sourcePath.substring(0, sourcePath.lastIndexOf('.'))
        ZipExtractor(sourcePath, destinationPath).extract()

        // Update download status and state in the ViewModel
        viewModel.updateAllStatuses(isAvailable = false)
        if (!viewModel.isBackgroundMissing(viewModel.selectedModel.assetPath))
            viewModel.isDownloading.postValue(true)
    }
}
