package unnamed

/**
 * Enabled from construction, so back always closes the text fragment.
 */
class BackPressCallback12(
    val host: TextFragment
) : BackPressedCallback(true) {
    override fun handleOnBackPressed() {
        host.closeTextFragment()
    }
}
