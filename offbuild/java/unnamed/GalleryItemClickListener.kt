/*
 * Handles a tap on a StickerModel in a StickerPackFragment. For pack "1" the remote id and path go
 * straight to the fragment listener. Otherwise a resolvable file in a locked pack goes to the
 * listener with its full path, a connected network posts a StickerPackCallback for the title, and
 * in the remaining case the pack is downloaded.
 */
package unnamed

import android.view.View

class GalleryItemClickListener(
    private val pickerFragment: StickerPackFragment,
) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val model = item as StickerModel
        val context = pickerFragment
        val isSticker = context.packId == "1"
        val stickerId = model.remoteId
        val name = model.stickerPath
        val imgPath = StickerModuleLoader.filesPath + "/" + name
        if (isSticker) {
            context.listener?.onStatusChanged(stickerId, "" + name)
        } else {
            val resolved = resolveImagePath(imgPath)
            if (resolved != null && context.isPackLocked) {
                context.listener?.onStatusChanged(stickerId, imgPath)
            } else if (context.viewModel.isNetworkConnected.value!!) {
                StickerModuleLoader.loader?.post(
                    StickerPackCallback(),
                    context.title,
                    false
                )
            } else {
                // isDownLoading is set before downloadPack, so repeat taps return early instead of
                // starting another download.
                if (context.viewModel.isDownLoading.value as Boolean) return
                context.viewModel.isDownLoading.value = true
                context.downloadPack()
            }
        }

    }
}
