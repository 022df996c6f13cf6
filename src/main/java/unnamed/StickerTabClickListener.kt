package unnamed

import android.view.View

/**
 * A tap on a tab of the sticker picker: the tab becomes the active one and its page is shown.
 */
class StickerTabClickListener(private val fragment: StickerPickerFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val tab = item as StickerTabItem
        fragment.getViewModel().selectType(tab.modelId)
        fragment.showTab(tab.index)
    }
}
