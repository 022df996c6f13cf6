/*
 * Asks StickerModuleLoader to load a font module and waits for its completion callback. The
 * callback unpacks the downloaded zip into a folder named after the category. It then appends the
 * fonts of the matching search result to the fontItems list. The failure and progress callbacks do
 * nothing.
 */
package unnamed

import java.io.File

suspend fun downloadResources(
    resourceName: String?,
    category: String,
    downloadUrl: String?,
    viewModel: StickerEditorViewModel
) {
    val onComplete = fun(categoryName: String) {
        val filesPath = StickerModuleLoader.filesPath
        val fontsFolder = StickerModuleLoader.fontsFolder
        // E.g. filesPath "/f", fontsFolder "fonts", categoryName "serif" give "/f/fonts/serif.zip".
        val path = filesPath + "/" + fontsFolder + "/" + categoryName + ".zip"
        // Strips the extension, so "/f/fonts/serif.zip" is extracted into "/f/fonts/serif".
        val extractDir = path.substring(0, path.lastIndexOf('.'))
        val isSuccess = ZipExtractor(path, extractDir).extract()
        // If extraction fails and the archive still exists, the archive is deleted and the font
        // list is left untouched. If extraction fails but the archive is already gone, execution
        // falls through and the list is still updated.
        if (!isSuccess) {
            val sb = StringBuilder().append(StickerModuleLoader.filesPath).append('/').append(fontsFolder).append('/')
            val archivePath = sb.append(categoryName).append(".zip").toString()
            if (File(archivePath).exists()) {
                val sb2 = StringBuilder().append(StickerModuleLoader.filesPath).append('/').append(fontsFolder).append('/')
                File(sb2.append(categoryName).append(".zip").toString()).delete()
                return
            }
        }
        val value = viewModel.fontSearchResults.value
        // The first search result whose category name matches is used. If none matches, only the
        // existing items are republished.
        val packageResult = value?.firstOrNull {
            it.categoryName == categoryName
        }
        val liveData = viewModel.fontItems
        // Builds a new list from the current items plus the resolved fonts, so observers receive a
        // fresh instance rather than a changed one.
        val resultList = ArrayList<FontModel>()
        val currentList = liveData.value
        if (currentList != null) {
            for (item in currentList) {
                resultList.add(item)
            }
        }
        if (packageResult != null) {
            val fonts = packageResult.fonts
            if (fonts != null) {
                for (fontName in fonts) {
                    val fontItem = viewModel.resolveFontItem(packageResult, fontName)
                    resultList.add(fontItem)
                }
            }
        }
        liveData.value = resultList
    }
    val onFailed = fun(_: String) {}
    val onProgress = fun(_: Int) {}
    val loader = StickerModuleLoader
    // A null resourceName or downloadUrl becomes the text "null" through toString.
    loader.loadModule(resourceName.toString(), category, downloadUrl.toString(), onComplete, onFailed, onProgress)
}
