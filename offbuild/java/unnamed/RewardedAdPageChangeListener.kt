/*
 * Reports each selected page to the activity and shows or hides its previous and next buttons,
 * depending on whether the page is first or last.
 */
package unnamed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.draranor.cross_promo.activity.RewardedAdActivity

/**
 * A custom PageChangeListener for [RewardedAdActivity].
 */
class RewardedAdPageChangeListener(
    val activity: RewardedAdActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.apply {
            setCurrentPage(position)

            if (position == 0) {
                previousBtn?.visibility = View.INVISIBLE
            } else {
                previousBtn?.visibility = View.VISIBLE
            }

            // With no pager or adapter the target is -1, which no selected position matches, so
            // next stays visible; with 3 items, next hides at position 2.
            if (position == (viewPager?.adapter?.itemCount?.minus(1) ?: -1)) {
                nextBtn?.visibility = View.INVISIBLE
            } else {
                nextBtn?.visibility = View.VISIBLE
            }
        }

    }
}
