package unnamed

suspend fun ViewPagerFragment.downloadZipFile(fileName: String) {
    val fragment = this
    // Throws if downloadPath is unset, before any download starts.
    val assetsUrl = fragment.downloadPath!!
    val id = fragment.packId.toString()
    // Unzips the downloaded pack into a folder beside the zip, named without ".zip"; banner and
    // page state change only if extraction succeeds.
    val lambda: (String) -> Unit = { id ->
        val fileAbsolutePath =
            StickerDownloader.filesPath + "/" + StickerDownloader.stickersFolder + "/" + id + ".zip"
        val pathWithoutExtension =
            fileAbsolutePath.substring(0, StringSearch.indexOfChar(fileAbsolutePath, '.'))
        val destinationDir = ZipExtractor(fileAbsolutePath, pathWithoutExtension)

        if (destinationDir.extract()) {
            fragment.viewModel.isBannerEnabled.value = false
            fragment.viewModel.isInterstitialReady.value = true

            val viewModel = fragment.viewModel
            CoroutineLauncher.launch(
                AppScopes.create(),
                null,
                0,
                UnitLambda2(
                    viewModel,
                    PageDataProvider(viewModel),
                    StickerCollectionLambda(fragment.packId, fragment.pageIndex, fragment.items, null),
                    null
                ),
                3
            )

        }

    }
    val lambda1: (String) -> Unit = { _ ->
        fragment.viewModel.isNativeReady.value = false;
    }
    // Shows progress as, for example, "42 %".
    val lambda2: (Int) -> Unit = { percent ->
        val progressText = "$percent %"
        fragment.viewModel.progressText.value = progressText
    }
    StickerDownloader.loadModule(assetsUrl, fileName, id, lambda, lambda1, lambda2)
}
