/*
 * Back-press handler, enabled from creation, that closes the host TextFragment.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback12(
    val host: TextFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        host.closeTextFragment()
    }
}
