/*
 * Back callback, enabled from construction, that asks the given fragment to remove the fragment
 * tagged FitPkgFragment.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class FitPackBackCallback(private val fragment: FitPackageImageFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.removeFragmentByTag(null, tag = "FitPkgFragment")
    }
}
