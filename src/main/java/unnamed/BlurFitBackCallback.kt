/*
 * Back handler, enabled from construction, that removes the fragment tagged "BlurFitFragment"
 * through the fragment's removeFragmentByTag.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BlurFitBackCallback(
    val fragment: BlurFitFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.removeFragmentByTag(null, "BlurFitFragment")
    }
}
