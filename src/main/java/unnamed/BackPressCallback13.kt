/*
 * Closes the bubble text fragment when back is pressed, unless its view model reports busy. The
 * callback is registered enabled, so it always intercepts back.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback13(private val fragment: BubbleTextFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.viewModel.isBusy.value!!) return
        fragment.closeFragment()
    }
}
