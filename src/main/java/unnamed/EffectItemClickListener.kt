/*
 * Handles a tap on an effect category. It flags a pending update, scrolls the layers list to the
 * category's first item, schedules an impression check and selects the category.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class EffectItemClickListener(private val overlayFragment: OverlayImageFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val categoryModel = item as EffectCategoryModel
        overlayFragment.hasPendingUpdate = true
        val recyclerView = overlayFragment.binding!!.layersList
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Offset 0 aligns the item at startingIndex with the list's top edge. The cast above
        // throws if the item is not an EffectCategoryModel.
        layoutManager.scrollToPositionWithOffset(categoryModel.startingIndex, 0)
        overlayFragment.overLayEffectImpressionAnalyticsHelper?.scheduleViewCheck()
        overlayFragment.getViewModel().selectCategory(categoryModel)
    }
}
