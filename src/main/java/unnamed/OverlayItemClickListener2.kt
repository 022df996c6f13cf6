/*
 * Handles clicks on background effect items. Type 2 items clear the selection. Any other item
 * becomes the selected one; if its zip and unpacked folder both exist, it is reported at once.
 * Otherwise it is downloaded in the view lifecycle scope and checked again when the download ends.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OverlayItemClickListener2(private val fragment: BgEffectFragment2) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val cutoutLocal = item as CutoutItem

        if (cutoutLocal.type == 2) {
            fragment.selectionListener?.onSelectionCleared()
            fragment.updateSelection(cutoutLocal, true, false)
            return
        } else {
            fragment.selectedItem = cutoutLocal
            val cutoutFolder = EffectModuleLoader.authKey
            val fileName = cutoutLocal.fileName
            val filePath = "$cutoutFolder/$fileName"
            // The pack unpacks next to its zip (bgeffect/7.zip to bgeffect/7).
            val unpackedPath = filePath.substring(0, filePath.lastIndexOf('.'))
            if (FileCheck(filePath, unpackedPath).exists()) {
                fragment.notifySelection(fragment.selectedItem!!)
                fragment.updateSelection(cutoutLocal, true, false)
            } else {
                // updateSelection gets (false, true) before the download starts, then (ok, false)
                // on completion or (false, false) on failure.
                fragment.updateSelection(cutoutLocal, false, true)
                val destPath = "${EffectModuleLoader.authKey}/$fileName"
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    EffectModuleLoader.engine?.download(
                        cutoutLocal.url ?: "",
                        destPath,
                        cutoutLocal.id.toString(),
                        { id ->
                            val ok = FileCheck(destPath, unpackedPath).exists()
                            fragment.updateSelection(cutoutLocal, ok, false)
                            // The item is only reported if it is still selected, since another
                            // item may have been clicked during the download. The id string must
                            // parse as an int.
                            if (ok && fragment.selectedItem?.id == id.toInt()) {
                                fragment.notifySelection(cutoutLocal)
                            }
                        },
                        { _ -> fragment.updateSelection(cutoutLocal, false, false) },
                        { _ -> }
                    )
                }
            }
        }
    }
}
