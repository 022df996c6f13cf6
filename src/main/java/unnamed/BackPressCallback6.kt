/*
 * Enabled from creation, it sends each system back press to the host's onClear.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback6(private val host: TemplateHomeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        host.onClear()
    }
}
