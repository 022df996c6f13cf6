package unnamed

import android.view.View

class OptionClickListener2(private val fragment: StickerPickerFragment) : ItemsAdapter.OnItemClickListener {
    /**
     * Every item is assumed to be a StickerTabItem, and its modelId serves as both tab and page
     * index.
     */
    override fun onItemClick(view: View, item: ImageOptions) {
        val tabItem = item as StickerTabItem
        fragment.binding!!.tabLayout.apply {
            setCurrentItem(tabItem.modelId, true)
        }
        fragment.viewModel.changePageIndex(tabItem.modelId)
    }

}
