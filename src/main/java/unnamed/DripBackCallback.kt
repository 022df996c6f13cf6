package unnamed

import androidx.activity.OnBackPressedCallback

internal class DripBackCallback(
    private val dripFragment: DripEffectFragment
) :
    OnBackPressedCallback(enabled = true) {
    /**
     * The editor callback and selection state are handled before removal, while the fragment is
     * still attached.
     */
    override fun handleOnBackPressed() {
        AnalyticsEventLogger.addEvent(
            AnalyticsEvent.BACK
        )
        dripFragment.effectPanelController?.clear()
        dripFragment.reportSelectionState()
        dripFragment.removeFragmentByTag(null, "DripFragment")
    }
}
