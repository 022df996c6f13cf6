/*
 * Enabled from construction, this callback handles every back press by calling openMainScreen on
 * its ImageSaveFragment.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class FragmentBackPressCallback(private val fragment: ImageSaveFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.openMainScreen()
    }
}
