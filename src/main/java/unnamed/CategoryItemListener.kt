/*
 * Handles a category tap in the filter tools list. It scrolls the filter list so the category's
 * first item sits at the top, schedules an impression check, and then tells the view model which
 * category is selected.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

internal class CategoryItemListener(private val fragment: FilterToolsFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: BaseRemoteModel) {
        val category = item as CategoryModel
        fragment.isImpressionInitialized = true
        
        // Scroll to the top of the selected category
        ((fragment.binding!! as FilterToolsFragmentBinding).filterRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(category.startingInd, 0)
        
        fragment.filterImpressionAnalyticsHelper.scheduleViewCheck()
        
        fragment.getViewModel().updateSelection(category)
    }
}
