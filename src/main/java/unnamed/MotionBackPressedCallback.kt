/*
 * Handles Back from the start: logs it, clears any pending import job, and removes the fragment
 * tagged MotionFragment.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class MotionBackPressedCallback(
    private val fragment: MotionEffectFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        fragment.pendingImportJob?.clear()
        fragment.removeFragmentByTag(null, "MotionFragment")
    }
}
