/*
 * Sends every back press to the fragment's discard dialog, enabled from construction.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class ForwardingBackCallback(val fragment: MosaicDrawFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.showDiscardDialog()
    }
}
