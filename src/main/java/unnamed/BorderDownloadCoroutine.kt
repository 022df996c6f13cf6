/*
 * Downloads one frame asset into frame/<assetLocation> under RectUtil.filesPath, forwarding state
 * changes and progress to ModelSelectionViewModel2.
 */
package unnamed

class BorderDownloadCoroutine(
    private val item: BorderStyleModel,
    private val viewModel: ModelSelectionViewModel2
) {
    suspend fun run() {
        val modelPath = "${RectUtil.filesPath}/frame/${item.assetLocation}"
        val modelPacketUrl = item.modelDownUrl.toString()
        val modelName = item.assetLocation.toString()
        val downloader = BillingHolder.billing
        // With BillingHolder.billing null nothing happens; otherwise the first callback passes
        // false to updateModelStates and calls publishSelectedIfDownloaded, the second passes true
        // and posts isDownloaded true, and the third forwards progress.
        downloader?.let {
            downloader.download(
                modelPacketUrl,
                modelPath,
                modelName,
                { model: String ->
                    viewModel.updateModelStates(false)
                    viewModel.publishSelectedIfDownloaded()
                },
                { model ->
                    viewModel.updateModelStates(true)
                    viewModel.isDownloaded.postValue(true)
                },
                {
                    viewModel.onDownloadProgress(it)
                }
            )
        }

    }
}
