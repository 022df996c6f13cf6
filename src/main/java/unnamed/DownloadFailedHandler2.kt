package unnamed

class DownloadFailedHandler2(private val viewModel: FitToolsViewModel) : (String) -> Unit {
    /**
     * The failure argument is ignored; postValue lets this run off the main thread.
     */
    override fun invoke(p1: String) {
        // Function to handle download failure

        // Update availability and missing status
        viewModel.updateAllStatuses(isAvailable = true)

        // Trigger error LiveData
        viewModel.errorLiveData.postValue(true)
    }
}
