/*
 * On each scroll event, passes the last visible position, along with 1, to the fragment's category
 * selector.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(val callbacks: CutoutScreenFragment, val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is -1 when no item is visible, and it is passed on unchanged.
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        callbacks.categorySelector.onCategoryClicked(lastVisibleItem, 1)

    }


}
