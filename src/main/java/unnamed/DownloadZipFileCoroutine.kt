/*
 * Starts a sticker pack download through StickerModuleLoader.loadModule, passing three callbacks
 * that report through the fragment's view model. The first extracts the zip into a folder of the
 * same name and, on success, sets the ad flags and posts the stickers from addStickers in
 * viewModelScope. The second clears isNativeReady, and the third shows progress as text such as
 * "42 %".
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun StickerPackFragment.downloadZipFile(fileName: String) {
    val fragment = this
    val assetsUrl = fragment.downloadPath!!
    val id = fragment.packId.toString()
    // The id here is the callback's own argument and shadows the pack id above; "12" gives
    // .../12.zip, extracted into .../12.
    val lambda: (String) -> Unit = { id ->
        val fileAbsolutePath =
            StickerModuleLoader.filesPath + "/" + StickerModuleLoader.stickersFolder + "/" + id + ".zip"
        val pathWithoutExtension =
            fileAbsolutePath.substring(0, fileAbsolutePath.lastIndexOf('.'))
        val destinationDir = ZipExtractor(fileAbsolutePath, pathWithoutExtension)

        if (destinationDir.extract()) {
            fragment.getViewModel().isBannerEnabled.value = false
            fragment.getViewModel().isInterstitialReady.value = true

            val viewModel = fragment.getViewModel()
            viewModel.viewModelScope.launch {
                viewModel.items.postValue(addStickers(fragment.packId.toString(), fragment.pageIndex, fragment.items))
            }

        }

    }
    val lambda1: (String) -> Unit = { _ ->
        fragment.getViewModel().isNativeReady.value = false;
    }
    val lambda2: (Int) -> Unit = { percent ->
        val progressText = "$percent %"
        fragment.getViewModel().progressText.value = progressText
    }
    StickerModuleLoader.loadModule(assetsUrl, fileName, id, lambda, lambda1, lambda2)
}
