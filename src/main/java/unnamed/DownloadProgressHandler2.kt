package unnamed

/**
 * Exists to fill the progress callback slot; every value is discarded.
 */
class DownloadProgressHandler2(private val viewModel: FitToolsViewModel) : (Int) -> Unit
{
    override fun invoke(progress: Int) {
        // Download progress is not tracked
    }
}
