package unnamed

/**
 * Binds onDownloadComplete on appConfig as a one-argument String callback.
 */
class DownloadCompleteAdapter(val appConfig: AppConfig) : (String) -> Unit {
    override fun invoke(p1: String) {
        // onDownloadComplete has no effect beyond touching the receiver
        appConfig.javaClass
    }

}
