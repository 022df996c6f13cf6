package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class OnItemClickListener(
    private val fragment:CutoutScreenFragment
) : ItemsAdapter.OnItemClickListener{
    override fun onItemClick(view: View, item: ImageOptions) {
        val f = fragment
        val category = item as EffectCategoryModel
        // Sets the lock flag, then scrolls the category's first item to the top at offset 0 before
        // notifying the view model.
        f.categorySelector.bgEffectLocked = true
        val b = f
        (b.binding!!.rvSmartBGThumbnail.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(category.startingIndex, 0)
        b.viewModel.onCategorySelected(category)
        f.smartBgImpressionHelper.scheduleViewCheck()
    }

}
