/*
 * Starts a download of one cutout item's resource through the optional downloader and updates the
 * fragment's item list from its callbacks. The completion and failure callbacks each read the view
 * model's current list, change flags on matching items in place and publish that same list back. A
 * null downloader means nothing starts, and a null current list makes a callback do nothing.
 */
package unnamed

suspend fun downloadResourcesCoroutine3(item: CutoutItem, resourceKey: String, fragment: BGEffectViewPagerFragment) {
    val groupKey = item.groupId.toString()
    val itemId = item.id.toString()

    val onDownloadComplete: (String) -> Unit = { downloadedId ->
        val items = fragment.viewModel().items.current()
        if (items != null) {
            for (cutoutItem in items) {
                val id = cutoutItem.id
                // The callback id is parsed on every iteration, so a non-numeric id throws
                // NumberFormatException.
                val parsedId = downloadedId.toInt()
                if (id == parsedId) {
                    val modelPath = "${AppSettings.resourceDirectory}/${cutoutItem.fileName}"
                    // The extraction target is the model path minus its last extension, e.g.
                    // dir/item.zip becomes dir/item; a path with no dot gives index -1 and
                    // substring throws.
                    val extractPath = modelPath.substring(0, modelPath.lastIndexOf('.'))
                    val extracted = FileChecker(modelPath, extractPath).check()
                    if (extracted) {
                        cutoutItem.needsDownload = false
                        cutoutItem.downloading = false
                    }
                    if (extracted) {
                        val selectedItem = fragment.selectedItem
                        if (selectedItem != null && selectedItem.id == id) {
                            fragment.notifySelection(selectedItem)
                            cutoutItem.downloaded = true
                        }
                    }
                    continue
                }
                // Every other item loses its downloaded flag unless it is the fragment's selected
                // item.
                val selectedItem = fragment.selectedItem
                if (selectedItem == null || selectedItem.id != id) {
                    cutoutItem.downloaded = false
                }
            }
            fragment.viewModel().items.publish(items)
        }
    }

    val onDownloadFailed: (String) -> Unit = { failedId ->
        val items = fragment.viewModel().items.current()
        if (items != null) {
            for (cutoutItem in items) {
                if (cutoutItem.id == failedId.toInt()) {
                    cutoutItem.needsDownload = true
                    cutoutItem.downloading = false
                }
            }
            fragment.viewModel().items.publish(items)
        }
    }

    // Progress values are ignored.
    val onDownloadProgress: (Int) -> Unit = {
    }

    AppSettings.downloader?.downloadResource(groupKey, resourceKey, itemId, onDownloadComplete, onDownloadFailed, onDownloadProgress)
}
