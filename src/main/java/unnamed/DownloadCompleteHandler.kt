/*
 * After a finished download, refreshes the models without the failure flag, then commits the
 * model.
 */
package unnamed

class DownloadCompleteHandler(
    private val viewModel: MosaicDrawViewModel
) : (String) -> Unit {
    override fun invoke(filePath: String) {

        viewModel.refreshModels(false)
        viewModel.commitModel()
    }
}
