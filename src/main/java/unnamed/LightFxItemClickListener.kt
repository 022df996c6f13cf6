/*
 * Handles a category click in the effects list. It marks the fragment active and scrolls the
 * options list to the category's startingIndex with zero offset. It then schedules an impression
 * view check and passes the category to the view model.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class LightFxItemClickListener(
    private val fragment: LightfxImageFragment
) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        // Throws if item is not an EffectCategoryModel or the binding is null.
        val category = item as EffectCategoryModel
        fragment.isActive = true
        (fragment.binding!!.optionsList.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
            category.startingIndex,
            0
        )
        val analyticsHelper = fragment.lightFxImpressionAnalyticsHelper
        analyticsHelper.scheduleViewCheck()
        fragment.getViewModel().updateCategory(category)
    }
}
