/*
 * Closes the overlay fragment on back press, but ignores presses while its view model reports
 * loading.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressGuard(
    private val fragment: OverlayImageFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (fragment.getViewModel().isLoading.value!!) return
        fragment.closeFragment()
    }
}
