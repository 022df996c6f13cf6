package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.u

class FragmentListAdapter(fm: FragmentManager) : u(fm) {
    /**
     * Page order is list order; a position past the end throws.
     */
    val fragments = ArrayList<Fragment>()
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
