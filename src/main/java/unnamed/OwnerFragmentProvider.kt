/*
 * Returns the same wrapped fragment every time it is invoked.
 */
package unnamed

import androidx.fragment.app.Fragment

class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment  = fragment
}
