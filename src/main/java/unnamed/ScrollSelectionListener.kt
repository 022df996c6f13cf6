/*
 * Keeps the drip screen's selected background in step with scrolling. Once categories and items
 * are loaded, each scroll selects the effect named by the first visible item.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollSelectionListener(
    val fragment: DripEffectFragment,
    val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.getViewModel().bgCategories.value != null && fragment.getViewModel().backgroundItems.value != null) {
            // Skipped when layoutManager.findFirstVisibleItemPosition() is 0 or below, or while isLoading is set.
            if (layoutManager.findFirstVisibleItemPosition() > 0 && !fragment.isLoading) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // Indexes backgroundItems by adapter position, so the list must match the
                // adapter's order.
                val visibleName = fragment.getViewModel().backgroundItems.value!![firstVisible].name
                if (visibleName != null) {
                    fragment.selectEffectByName(visibleName, false)
                }
            }
            // Cleared after each scroll once data is loaded, so a set isLoading suppresses only
            // the next such call.
            fragment.isLoading = false
        }
    }
}
