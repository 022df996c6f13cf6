/*
 * Posts a DOWNLOADING loading state for a template, then takes one of three paths. An existing zip
 * is extracted, and an existing extracted folder goes straight to finishExtraction. Otherwise the
 * zip is downloaded: success triggers extraction, failure posts a Failed DOWNLOAD_FAILED state,
 * and progress posts Loading states.
 */
package unnamed

// Coroutine for download and save the template model
internal class TemplateDownloadCoroutine(
    private val viewModel: TemplateListViewModel,
    private val template: TemplateModel
) {


    suspend fun run() {
        viewModel.templateState.postValue(
            TemplateListViewModel.TemplateState.Loading(
                TemplateListViewModel.TemplateStatus.DOWNLOADING
            )
        )
        val remotePath = template.id.toString()
        val url = template.assetsZip.toString()
        val defaultLocalPath = TemplateLoader.buildPath(template)
        val zipPath = TemplateLoader.buildZipPath(template)

        // The zip is checked first, so a present zip is extracted even when the folder also
        // exists.
        if (PathUtils.exists(zipPath)) {
            viewModel.extract()
        } else if (PathUtils.exists(defaultLocalPath)) {
            viewModel.finishExtraction(template)
        } else {
            // With no authProvider, nothing is downloaded and the state stays DOWNLOADING.
            TemplateLoader.authProvider?.download(
                url,
                zipPath,
                remotePath,
                { viewModel.extract() },
                {
                    viewModel.templateState.postValue(TemplateListViewModel.TemplateState.Failed(IllegalStateException(it), TemplateListViewModel.TemplateStatus.DOWNLOAD_FAILED))
                },
                { viewModel.templateState.postValue(TemplateListViewModel.TemplateState.Loading(it)) }
            )
        }
    }
}
