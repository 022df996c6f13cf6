/*
 * On each scroll, selects the category of the first visible layer in the overlay fragment, once
 * both categories and layers are loaded. The fragment's hasPendingUpdate flag suppresses a
 * selection.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeedScrollListener(fragment: OverlayImageFragment, lm: LinearLayoutManager): RecyclerView.OnScrollListener() {

    private val lm: LinearLayoutManager
    private val fragment: OverlayImageFragment

    init {
        this.fragment = fragment
        this.lm = lm
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.getViewModel().categoriesState.value != null && fragment.getViewModel().layers.value != null) {

            val pos = lm.findFirstVisibleItemPosition()
            // Position 0 and RecyclerView.NO_POSITION (-1) are skipped, so the first item never
            // drives a selection.
            if (pos > 0 && !fragment.hasPendingUpdate) {
                // The adapter position indexes layers directly, so layers has to line up with the
                // list's positions.
                val category = fragment.getViewModel().layers.value!!.get(lm.findFirstVisibleItemPosition())
                    .title
                if (category != null) {
                    OverlayImageFragment.selectCategory(fragment, category)
                }
            }
            // Cleared after every scroll with loaded data, whether or not a selection was made, so
            // a set flag skips just one callback.
            fragment.hasPendingUpdate = false
        }

    }
}
