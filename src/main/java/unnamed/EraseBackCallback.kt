/*
 * Back-press handler for EffectEraseFragment: logs BACK and calls the listener's onRedo. It
 * removes the fragment by tag only when handleBackPress is true.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

internal class EraseBackCallback(private val fragment: EffectEraseFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        fragment.listener?.onRedo()
        if (fragment.handleBackPress) {
            fragment.removeFragmentByTag(null, "EffectEraseFragment")
        }
    }
}
