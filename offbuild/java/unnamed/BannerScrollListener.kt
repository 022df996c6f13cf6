package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

public class BannerScrollListener(public val fragment: LightfxImageFragment, public val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.viewModel.homeItems.value != null && fragment.viewModel.categories.value != null) {
            // Position 0 never selects a category, and any larger value must be a valid index into
            // categories.
            if (layoutManager.O0() > 0) {
                val isActiveInBannerList = fragment.isActive
                if (!isActiveInBannerList) {
                    val firstVisibleItemPosition = layoutManager.O0()
                    val category = fragment.viewModel.categories.value!![firstVisibleItemPosition].title
                    if (category != null) fragment.selectCategory(category)
                }
            }
            // The flag is cleared on every scroll event once both lists are loaded, so setting it
            // skips selection for one callback only.
            fragment.isActive = false
        }
    }
}
