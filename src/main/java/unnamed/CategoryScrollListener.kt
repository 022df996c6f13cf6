/*
 * Keeps the filter screen's category selection in step with the filter list as it scrolls, handing
 * the first visible row's category to scrollToCategory; nothing happens until both optionItems and
 * models have loaded.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryScrollListener(private val fragment: FilterToolsFragment, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.getViewModel().optionItems.value != null) {
            if (fragment.getViewModel().models.value != null) {
                // Runs only when the first visible row is past position 0 and isImpressionInitialized
                // is false.
                if (layoutManager.findFirstVisibleItemPosition() > 0 && !fragment.isImpressionInitialized) {
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    val filterItem: ArrayList<FilterRecyclerModel> = fragment.getViewModel().models.value!!

                    // The adapter position indexes models directly, so list rows must match models
                    // one to one; a null categoryName skips the call.
                    val selectedItemCategory = filterItem[firstVisibleItem].categoryName
                    selectedItemCategory?.let { fragment.scrollToCategory(it) }
                }
                // Cleared on every scroll once data has loaded, so a true flag skips just one
                // onScrolled call.
                fragment.isImpressionInitialized = false
            }
        }
    }
}
