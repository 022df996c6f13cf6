/*
 * Turns a tap on a sticker pack tab into a page change of the picker and a new chosen type in the
 * view model.
 */
package unnamed

import android.view.View

class StickerTabClickListener(private val fragment: StickerPickerFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val tabItem = item as StickerTabItem
        fragment.binding!!.viewPager.apply {
            // The tab's modelId serves as both the pager's page index and the type id below; true
            // animates the scroll.
            setCurrentItem(tabItem.modelId, true)
        }
        fragment.getViewModel().selectType(tabItem.modelId)
    }

}
