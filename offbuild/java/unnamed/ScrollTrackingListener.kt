package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollTrackingListener(private val fragment: FilterToolsFragment, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.viewModel.loadState.value != null) {
            if (fragment.viewModel.items.value != null) {
                // Runs only when the first visible row is past position 0 and isImpressionReady is
                // false.
                if (layoutManager.findFirstVisibleItemPosition() > 0 && !fragment.isImpressionReady) {
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    val filterItem: ArrayList<FilterRecyclerModel> = fragment.viewModel.items.value!!

                    val selectedItemCategory = filterItem[firstVisibleItem].categoryName
                    selectedItemCategory?.let { fragment.selectFilterItem(it) }
                }
                // Cleared on every scroll once items exist, whether or not a category was
                // selected.
                fragment.isImpressionReady = false
            }
        }
    }
}
