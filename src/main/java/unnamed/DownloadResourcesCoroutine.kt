package unnamed

/**
 * Downloads the assets of the given Fit model.
 * */
suspend fun downloadResources(
    repository: FitModel,
    filterName: String,
    viewModel: FitToolsViewModel
) {
    // Gather necessary parameters for downloading the file
    val imagePath = repository.assetPath.toString()
    val filterPath = repository.packageName.toString()
    // All three handlers report to the same viewModel.
    val onDownloadComplete = DownloadCompleteHandler2(viewModel)
    val onDownloadFailed = DownloadFailedHandler2(viewModel)
    val onProgressUpdate = DownloadProgressHandler2(viewModel)

    // Initiate the download process
    BillingHolder.billing?.download(filterPath, filterName, imagePath, onDownloadComplete, onDownloadFailed, onProgressUpdate)
}
