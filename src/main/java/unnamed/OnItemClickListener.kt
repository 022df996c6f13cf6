/*
 * Handles a click on a category in the cutout screen. It locks the background-effect selector,
 * scrolls the thumbnail list so the category's starting item sits at the start edge, tells the
 * view model which category was chosen, and schedules an impression check.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class OnItemClickListener(
    private val fragment:CutoutScreenFragment
) : ItemsAdapter.OnItemClickListener{
    override fun onItemClick(view: View, item: ImageOptions) {
        // Clicked items must be EffectCategoryModel; any other type throws ClassCastException.
        val category = item as EffectCategoryModel
        fragment.categorySelector.bgEffectLocked = true
        (fragment.binding!!.rvSmartBGThumbnail.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(category.startingIndex, 0)
        fragment.viewModel.onCategorySelected(category)
        fragment.smartBgImpressionHelper.scheduleViewCheck()
    }

}
