package unnamed

import androidx.activity.OnBackPressedCallback

internal class DripBackCallback(
    private val dripFragment: DripEffectFragment
) :
    OnBackPressedCallback(enabled = true) {
    /**
     * The dialog and selection state are handled before removal, while the fragment is still
     * attached.
     */
    override fun handleOnBackPressed() {
        FeatureAnalytics.logEvent(
            AnalyticsEvent.BACK
        )
        dripFragment.dismissPersistentDialog()
        dripFragment.reportSelectionState()
        dripFragment.removeFragmentByTag(tag = "DripFragment")
    }
}
