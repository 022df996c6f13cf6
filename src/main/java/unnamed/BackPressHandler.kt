/*
 * Enabled from construction, it sends each back press to owner.navigateToOutput().
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressHandler(val owner: OutputFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        owner.navigateToOutput()
    }
}
