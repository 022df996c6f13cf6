/*
 * After a failed download, refreshes the models with the flag set and marks pendingResult true.
 */
package unnamed

class DownloadFailedHandler(
    private val viewModel: MosaicDrawViewModel
) : (String) -> Unit {
    override fun invoke(failedPath: String) {


        viewModel.refreshModels(true)
        viewModel.pendingResult.value = true
    }
}
