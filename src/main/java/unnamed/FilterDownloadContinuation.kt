/*
 * Starts a filter model download and updates the view model's model list from success, failure and
 * progress callbacks. On success, the matching model's archive is unzipped into a folder beside it
 * and its download flags are cleared; if it is the current model, it becomes active and lastModel.
 * On failure, the matching model shows its download icon again and isBusy is set. Each callback
 * assigns the same list back to models so that observers refresh.
 */
package unnamed

suspend fun downloadFilterModel(
    model: FilterRecyclerModel,
    viewModel: FilterToolsViewModel,
) {
    val assetLocal = model.assetLocalLoc.toString()
    val assetModel = model.assetPath.toString()
    val modelId = model.modelId.toString()

    // With no filterService, nothing is downloaded and no callback runs.
    FilterModuleLoader.filterService?.download(
        assetModel,
        assetLocal,
        modelId,
        { done ->
            val models = viewModel.models.value
            if (models != null) {
                models.forEach {
                    if (it.modelId == done.toInt()) {
                        val local = it.assetLocalLoc
                        if (local != null) {
                            // The folder is the path up to its last dot, so "a/b.zip" gives
                            // "a/b". A path with no dot makes substring throw.
                            val folder = local.substring(0, local.lastIndexOf('.'))
                            val extracted = ZipExtractor(local, folder).extract()

                            if (extracted) {
                                it.showDownloadIcon = false
                                it.downloading = false
                            }

                            if (extracted && viewModel.currentModel?.modelId == it.modelId) {
                                viewModel.lastModel.value = viewModel.currentModel!!
                                it.active = true
                            }
                            // return@forEach only moves on to the next model, so the matched model
                            // skips the deactivation check below.
                            return@forEach
                        }
                    }
                    // Models other than the current one are deactivated, and the current one keeps
                    // its active flag.
                    if (viewModel.currentModel?.modelId != it.modelId) {
                        it.active = false
                    }
                }
                // Assigning the same list again notifies observers of the in-place changes.
                viewModel.models.value = models
            }
        },
        { failed ->
            viewModel.isBusy.value = true
            val models = viewModel.models.value
            if (models != null) {
                models.forEach {
                    if (it.modelId == failed.toInt()) {
                        it.showDownloadIcon = true
                        it.downloading = false
                    }
                }
                viewModel.models.value = models
            }
        },
        { _ ->
            // Download progress is not shown.
        }
    )
}

/** The filter tools' view model, under the name the download uses. */
typealias FilterToolsViewModel = ModelSelectionViewModel
