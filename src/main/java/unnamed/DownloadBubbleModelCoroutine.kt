/*
 * Downloads a bubble text model through StickerModuleLoader and updates the view model's model
 * list from its callbacks. The completion callback unpacks the archive for the matching model and
 * recomputes every model's active flag against the selected model. The second callback shows the
 * download icon again and sets hasChanged. Both callbacks write the changed list back to
 * modelsLive, and progress reports are ignored.
 */
package unnamed

internal class DownloadBubbleModelCoroutine(
    private val bubbleModel: BubbleTextModel,
    private val path: String,
    private val viewModel: BubbleTextViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        StickerModuleLoader.downloadModel(
            bubbleModel.assetLocation.toString(),
            path,
            bubbleModel.modelId.toString(),
            onComplete@{ idString: String ->
                val models = viewModel.modelsLive.value
                if (models != null) {
                    for (model in models) {
                        val modelId = model.modelId
                        // idString must be numeric, since toInt throws otherwise.
                        val parsedId = idString.toInt()
                        var isExtracted = true
                        val originalId = model.modelId
                        if (modelId == parsedId) {
                            // A null location returns from the whole callback, so the remaining
                            // models and the write-back to modelsLive are skipped.
                            val location = model.location ?: return@onComplete
                            val extractedFilesPath = StickerModuleLoader.filesPath
                            val zipPath = "$extractedFilesPath/${location}"
                            // Drops everything from the last dot, so filesPath /f and location
                            // b/12.zip give /f/b/12.zip and /f/b/12. A path without a dot makes
                            // lastIndexOf return -1, and substring then throws.
                            val extractedFilePath = zipPath.substring(0, zipPath.lastIndexOf('.'))
                            // Unpack the downloaded archive next to it, without the extension
                            val unzipped = ZipExtractor(zipPath, extractedFilePath).extract()
                            if (unzipped) {
                                model.showDownloadIcon = false
                                model.downloading = false
                            }
                            if (unzipped) {
                                val selectedModel = viewModel.selectedModel
                                if (selectedModel != null && selectedModel.modelId == originalId) {
                                    viewModel.selectedModelLive.value = selectedModel
                                    model.active = true
                                }
                            }
                        }
                        val selectedModel = viewModel.selectedModel
                        // Runs for every model and overrides the earlier assignment. A model stays
                        // active only when the selected model exists, is not downloading and has
                        // the same id; for example, a selected id of 5 leaves only model 5 active.
                        if (!(selectedModel != null && !selectedModel.downloading) || !(selectedModel != null && selectedModel.modelId == originalId)) {
                            isExtracted = false
                        }
                        model.active = isExtracted
                    }
                    viewModel.modelsLive.value = models
                }
            },
            { idString: String ->
                val models = viewModel.modelsLive.value
                if (models != null) {
                    for (model in models) {
                        if (model.modelId == idString.toInt()) {
                            model.showDownloadIcon = true
                            model.downloading = false
                        }
                    }
                    viewModel.modelsLive.value = models
                    viewModel.hasChanged.value = true
                }
            },
            { _: Int -> } // Progress is not shown
        )
    }
}
