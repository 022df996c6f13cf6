/*
 * On back press in the crop tools screen, clears the listener's selection if a listener exists,
 * then removes the fragment tagged subFragmentTag.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback(val fragment: CropToolsFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val panel = fragment.listener
        panel?.clearSelection()
        fragment.removeFragmentByTag(null, "subFragmentTag")
    }
}
