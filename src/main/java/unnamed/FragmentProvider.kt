/*
 * Wraps a fragment as a no-argument function that returns it, serving as an owner supplier.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment
    }
}
