package unnamed

/**
 * DownloadResourcesJob passes this to AppConfig.downloadResources as the progress callback.
 */
class DownloadProgressHandler(
    private val viewModel: MosaicDrawViewModel
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Progress updates are ignored.
    }
}
