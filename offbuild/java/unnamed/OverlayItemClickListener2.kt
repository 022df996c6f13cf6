package unnamed

import android.view.View

class OverlayItemClickListener2(private val fragment: BgEffectFragment2) : RecyclerImpressionAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions?) {
        val cutoutLocal = item as CutoutItem

        // Type 2 clears the selection and needs no file.
        if (cutoutLocal.type == 2) {
            fragment.selectionListener?.onSelectionCleared()
            fragment.updateSelection(cutoutLocal, true, false)
            return
        } else {
            // selectedItem is set before the file check, so the download path and the immediate
            // path both see the new choice.
            fragment.selectedItem = cutoutLocal
            val cutoutFolder = AppSettings.downloadDir
            val fileName = cutoutLocal.fileName
            val filePath = "$cutoutFolder/$fileName"
            // A file already on disk is applied at once; otherwise the item is marked as loading
            // and downloaded.
            if (fileExists(filePath)) {
                fragment.notifySelection(fragment.selectedItem!!)
                fragment.updateSelection(cutoutLocal, true, false)
            } else {
                fragment.updateSelection(cutoutLocal, false, true)
                // Same path as filePath, so the later existence check finds the downloaded file.
                val destPath = "${AppSettings.downloadDir}/$fileName"
                launchWithCallback(
                    fragment.viewModel,
                    DownloadResourcesCoroutine3(cutoutLocal, destPath, fragment, null),
                    DownloadResultCallback
                )
            }
        }
    }
}
