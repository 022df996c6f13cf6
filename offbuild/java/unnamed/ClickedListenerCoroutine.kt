/*
 * Collects the sticker pager's current item and, whenever a non-null value arrives, clears the
 * sticker view's selection and redraws the view.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

suspend fun clickedListenerCoroutine(fragment: PhotoCollageFragment) {
    val flow = fragment.binding.stickerPager.currentItem
    flow.collectLatest { value ->
        if (value != null) {
            fragment.binding.stickerView.selected.value = null
            (fragment.binding as PhotoCollageBinding).stickerView.invalidate()
        }
    }
}
