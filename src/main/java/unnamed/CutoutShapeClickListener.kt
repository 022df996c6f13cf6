/*
 * Handles a tap on an EffectCategoryModel. It sets cutoutShapeLocked, scrolls the shape thumbnail
 * list so the item at the category's startingIndex lands at the leading edge, selects the category
 * in the view model and schedules an impression check.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

class CutoutShapeClickListener(val outerFragment: CutoutScreenFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val category = item as EffectCategoryModel
        with(this.outerFragment.categorySelector) {
            cutoutShapeLocked = true
            (outerFragment.binding!!.rvCutoutShapeThumbnail.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(category.startingIndex, 0)
            outerFragment.viewModel.selectShapeCategory(category)
        }
        outerFragment.cutoutShapeImpressionAnalyticsHelper.scheduleViewCheck()
    }
}
