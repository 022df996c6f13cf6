/*
 * Handles a tap on a background category: it locks the cutout background through the category
 * selector, scrolls the thumbnail list so the category's starting index sits at the top, selects
 * the category in the view model and schedules an impression check.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class BackgroundItemClickListener(private val fragment: CutoutScreenFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, option: ImageOptions) {
        val effectCategoryModel: EffectCategoryModel = option as EffectCategoryModel
        val categorySelector: CategorySelectorScrollListener = fragment.categorySelector
        categorySelector.cutoutBgLocked = true

        val cat: CutoutScreenFragment = categorySelector.owner
        val binding: FragmentCutoutScreenBinding = CutoutScreenFragment.Companion.requireBinding(cat)
        (binding.rvBGThumbnail.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(effectCategoryModel.startingIndex, 0)

        cat.getViewModel().selectInF(effectCategoryModel)
        fragment.cutoutBGImpressionAnalyticsHelper.scheduleViewCheck()
    }
}
