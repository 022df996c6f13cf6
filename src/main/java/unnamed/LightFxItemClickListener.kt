package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class LightFxItemClickListener(
    private val fragment: LightfxImageFragment
) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        // Throws if item is not a CategoryItem or the binding is null.
        val category = item as CategoryItem
        fragment.isActive = true
        ((fragment.binding!! as FragmentLightfxImageBinding).optionsList.layoutManager as LinearLayoutManager)?.scrollToPositionWithOffset(
            category.startingIndex,
            0
        )
        val analyticsHelper = fragment.lightFxImpressionAnalyticsHelper
        // Scheduled after the scroll, so the check sees the new positions.
        analyticsHelper.scheduleViewCheck()
        fragment.viewModel.selectCategory(category)
    }
}
