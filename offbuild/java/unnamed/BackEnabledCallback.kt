/*
 * Routes every back press to the host fragment, enabled from the start.
 */
package unnamed

class BackEnabledCallback(private val host: BaseFragment<*>) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        host.onBackPressed()
    }
}
