package unnamed

/**
 * Suspend function to download a resource.
 * Used by downloadResources().
 */
class DownloadResourcesCoroutine2(
    val drawState: DrawModel,
    val viewModel: MagicDrawViewModel,
    val resourceName: String
) {
    suspend fun invoke() {
        // A null decrypted id means nothing can be fetched, so isReady is set true and no download
        // starts.
        val assetId = Decryptor.decrypt(drawState.assetLocation)
        if (assetId == null){
            viewModel.isReady.setValue(true)
            return
        }
        val assetUrl = drawState.location.toString()
        // The location is the download's key; the callbacks get it back.
        AppConfig.downloadFile(
            assetUrl,
            assetId,
            resourceName,
            this::onDownloadComplete,
            this::onDownloadFailed,
            this::onDownloadProgress
        )
    }

    private fun onDownloadComplete(zipPath: String) {
        val archiveFile = "$zipPath.zip"
        // Cuts at the first dot: zipPath "abc" gives "abc.zip" and unzipLoc basePath/abc, but
        // zipPath "a.b" gives basePath/a (basePath = RectUtil.filesPath).
        val unzipLoc = "${RectUtil.filesPath}/${archiveFile.substring(0, archiveFile.indexOfFirst { it == '.' })}"
        val copied = FileCheck("${RectUtil.filesPath}/$archiveFile", unzipLoc).exists()
        if (copied) {
            val currentSelectedItem = viewModel.currentItem

            // Stops without selecting while the current item's location still counts as not
            // downloaded.
            if (viewModel.isNotDownloaded(currentSelectedItem?.location)) {
                return
            }
            // At DRAWING_END the item is also published to selectedItemLiveData, and selectItem
            // gets true instead of false.
            if (viewModel.drawingState == DrawingPhase.DRAWING_END) {
                viewModel.selectedItemLiveData.setValue(viewModel.currentItem)

                viewModel.currentItem?.let { viewModel.selectItem(it, true, false)}
            } else {
                viewModel.currentItem?.let { viewModel.selectItem(it, false, false) }
            }
        }
    }

    /**
     * On failure only isReady is set; the message is not used.
     */
    private fun onDownloadFailed(errorMsg: String) {
        viewModel.isReady.setValue(true)
    }

    private fun onDownloadProgress(progress: Int) {

    }
}
