/*
 * Selects a category in the fragment as the banner list scrolls, once the view model holds both
 * categories and subEffects. The first visible position picks a subEffects entry, and that entry's
 * title goes to selectCategory.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

public class BannerScrollListener(public val fragment: LightfxImageFragment, public val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (fragment.getViewModel().categories.value != null && fragment.getViewModel().subEffects.value != null) {
            // Position 0 never selects a category, and any larger value must be a valid index into
            // subEffects.
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                // When isActive is set, this scroll event selects nothing; the flag is cleared at
                // the end of every call that passes the null checks.
                val isActiveInBannerList = fragment.isActive
                if (!isActiveInBannerList) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // Position 3 selects subEffects[3].title, and a null title selects nothing.
                    val category = fragment.getViewModel().subEffects.value!![firstVisibleItemPosition].title
                    if (category != null) LightfxImageFragment.selectCategory(fragment, category)
                }
            }
            fragment.isActive = false
        }
    }
}
