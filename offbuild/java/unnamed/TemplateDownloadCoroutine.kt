package unnamed

// Coroutine for download and save the template model
internal class TemplateDownloadCoroutine(
    private val viewModel: TemplateListViewModel,
    private val template: TemplateModel
) {


    /**
     * DOWNLOADING is emitted before any path check, so observers see loading first.
     */
    suspend fun run() {
        viewModel.templateState.i(
            Resource.Loading(
                TemplateListViewModel.TemplateStatus.DOWNLOADING
            )
        )
        val remotePath = template.id.toString()
        val url = template.assetsZip.toString()
        val defaultLocalPath = TemplateLoader.buildPath(template)
        val zipPath = TemplateLoader.buildZipPath(template)

        // An existing zip is reused first, then an unpacked template. A download happens only when
        // neither path exists.
        if (PathUtils.exists(zipPath)) {
            viewModel.onDownloadComplete(zipPath)
        } else if (PathUtils.exists(defaultLocalPath)) {
            viewModel.loadLocalTemplate(template)
        } else {
            TemplateLoader.authProvider?.download(
                url,
                zipPath,
                remotePath,
                { viewModel.onDownloadComplete(it) },
                {
                    // Failures are wrapped in IllegalStateException as DOWNLOAD_FAILED. Progress
                    // values are emitted as Loading.
                    viewModel.templateState.i(Resource.Error(IllegalStateException(it), TemplateListViewModel.TemplateStatus.DOWNLOAD_FAILED, 2))
                },
                { viewModel.templateState.i(Resource.Loading(it)) }
            )
        }
    }
}
