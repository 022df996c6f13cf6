/*
 * Handles taps on drip categories: marks the fragment loading, scrolls bgItemList so the item at
 * the category's startingIndex sits at the list start, schedules an impression check, then selects
 * the category with false as the second argument.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class DripImpressionListener(
    private val fragment: DripEffectFragment
) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, model: ImageOptions) {
        val categoryModel = model as EffectCategoryModel
        fragment.isLoading = true
        val layoutManager = fragment.binding!!.bgItemList.layoutManager
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            categoryModel.startingIndex,
            0
        )
        fragment.dripBgEffectImpressionAnalyticsHelper?.scheduleViewCheck()
        fragment.getViewModel().selectCategory(categoryModel, false)
    }
}
