/*
 * Pager adapter serving fragments from lists that the caller fills; the page count comes from
 * titles, so fragments and titles must be filled in step.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TemplatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    val fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    val titles: ArrayList<Category> = ArrayList<Category>()
    /**
     * Throws IndexOutOfBoundsException if titles holds more entries than fragments.
     */
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    public override fun getCount(): Int {
        return titles.size
    }
}
