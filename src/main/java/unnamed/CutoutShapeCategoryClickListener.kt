package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Handles taps on the cutout shape categories: the shape list jumps to the category's first shape
 * and the category is selected.
 */
class CutoutShapeCategoryClickListener(private val fragment: CutoutScreenFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, option: ImageOptions) {
        // Unchecked: only EffectCategoryModel options may be delivered to this listener.
        val category = option as EffectCategoryModel
        // The lock keeps the scroll listener from moving the selection while the list jumps.
        fragment.categorySelector.cutoutShapeLocked = true
        (fragment.binding!!.rvCutoutShapeThumbnail.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(category.startingIndex, 0)
        fragment.getViewModel().selectShapeCategory(category)
        fragment.cutoutShapeImpressionAnalyticsHelper.scheduleViewCheck()
    }
}
