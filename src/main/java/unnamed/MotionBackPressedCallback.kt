package unnamed

import androidx.activity.OnBackPressedCallback

/**
 * Back on the motion screen leaves it as the close button does: the editor is told the effect was
 * dropped and the screen is removed.
 */
class MotionBackPressedCallback(private val fragment: MotionEffectFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        fragment.pendingImportJob?.clear()
        fragment.removeFragmentByTag(null, "MotionFragment")
    }
}
