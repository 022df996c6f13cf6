package unnamed

import androidx.fragment.app.m
import androidx.fragment.app.r
import androidx.fragment.app.u

class TemplatePagerAdapter(fragmentManager: r?) : u(fragmentManager) {
    val fragments: ArrayList<m> = ArrayList<m>()
    val titles: ArrayList<Category> = ArrayList<Category>()
    /**
     * Indexes fragments directly, so it must hold an entry for every position below c().
     */
    override fun k(position: Int): m {
        return fragments.get(position)
    }

    /**
     * The count comes from titles, so titles and fragments must stay the same length.
     */
    public override fun c(): Int {
        return titles.size
    }
}
