/*
 * Starts the asset download for one mosaic model. It decrypts the model's asset location and
 * passes callbacks that refresh the view model. A null location or any exception while starting
 * the download takes the same failure steps as DownloadFailedHandler.
 */
package unnamed

class DownloadResourcesJob(
    private val request: MosaicDrawModel,
    private val viewModel: MosaicDrawViewModel
) {
    suspend operator fun invoke() {
        val modelId = request.modelId
        val assetUrl = Decryptor.decrypt(request.assetLocation)


        if (assetUrl != null) {
            try {
                // The download id is the model id as text, e.g. 42 gives "42".
                val downloadId = modelId.toString()
                // The texture goes to filesPath/<imgPath> (mosaic/<id>), where isMissing and the
                // texture loader look for it; the model id serves as the download id.
                val saveDirectory = RectUtil.filesPath + "/${request.imgPath}"

                val onCompleteCallback = DownloadCompleteHandler(viewModel)
                val onErrorCallback = DownloadFailedHandler(viewModel)
                val onProgressCallback = DownloadProgressHandler(viewModel)

                AppConfig.downloadFile(
                    downloadId,
                    assetUrl,
                    saveDirectory,
                    onCompleteCallback,
                    onErrorCallback,
                    onProgressCallback
                )
            } catch (e: Exception) {
                // These are the same steps as DownloadFailedHandler, so a failure to start is
                // reported like a failed download.
                viewModel.refreshModels(true)
                viewModel.pendingResult.value = true
            }
        } else {

            modelId.toString()
            viewModel.refreshModels(true)
            viewModel.pendingResult.value = true
        }
    }
}
