/*
 * Handles the back press on the add-image screen, ignoring it while isEnabled is true and
 * otherwise closing the screen.
 */
package unnamed

class BackPressCallback5(val host: AddImageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (host.viewModel.isEnabled.getValue()!!) return
        val toolsFragment = host.requireActivity().supportFragmentManager.findFragmentByTag(
            "AddImageToolsFragment"
        )
        // A true result from cancelSelectionAndRestore consumes the press, so the screen stays
        // open.
        if (toolsFragment != null &&
            (toolsFragment as AddImageToolsFragment).cancelSelectionAndRestore()
        ) return

        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        host.closeListener?.onDismissed()
        host.removeFragmentByTag(
            null,
            "AddImageFragment"
        )
    }
}
