package unnamed

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

class ShapeSelectListener(val outerFragment: CutoutScreenFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        // Only EffectCategoryModel items are expected here; any other item throws
        // ClassCastException.
        val category = item as EffectCategoryModel
        with(this.outerFragment.categorySelector) {
            cutoutShapeLocked = true
            (outerFragment.binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(category.startingIndex, 0)
            outerFragment.viewModel.selectInE(category)
        }
        outerFragment.cutoutShapeImpressionAnalyticsHelper.scheduleViewCheck()
    }
}
