package unnamed

/**
 *  Forwards download progress percentages to [AppConfig.onDownloadProgress].
 */
internal class DownloadProgressListener(
    private val target: AppConfig
) : (Int) -> Unit {
    /**
     * Implements the function type so it can be passed wherever an (Int) -> Unit progress callback
     * is expected.
     */
    override fun invoke(percent: Int) {
        target.onDownloadProgress(percent)
    }
}
