/*
 * Back-press handler that is enabled from construction. It logs BACK, notifies the erase
 * fragment's listener if one is set, and on first load removes the module fragment by tag.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class EraseBackPressCallback(fragment: EraseToolsFragment) : OnBackPressedCallback(true) {
    private val fragment: EraseToolsFragment

    init {
        this.fragment = fragment
    }

    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)

        fragment.listener?.onDismiss()

        // Outside first load, the handler only logs and notifies; the callback stays enabled.
        if (fragment.firstLoad)
            fragment.removeFragmentByTag(null, "EraseToolsModuleFragment")

    }
}
