package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Handles selection of an effect category in the Drip Sticker Effect screen. Responsible for
 * updating UI state, scrolling to the appropriate position, notifying the impression analytics
 * helper, and updating the viewmodel.
 */
class DripStickerSelectListener(private val fragment: DripEffectFragment) : ItemsAdapter.OnItemClickListener {
    
    override fun onItemClick(view: View, model: ImageOptions) {
        val category = model as EffectCategoryModel
        fragment.isPendingRefresh = true
        // Offset 0 puts the category's first item at the top edge. This throws if no layout
        // manager is set or it is not a LinearLayoutManager.
        fragment.binding!!.stickerItemList.layoutManager!!.let {
            (it as LinearLayoutManager).scrollToPositionWithOffset(category.startingIndex , 0 )
        }
        fragment.dripStickerEffectImpressionAnalyticsHelper?.scheduleViewCheck()
        fragment.getViewModel().selectCategory(category, false)
    }
}
