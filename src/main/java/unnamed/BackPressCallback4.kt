/*
 * Back handler, enabled from construction, that logs a BACK analytics event and then dismisses the
 * purchase screen.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback4(private val fragment: PurchaseFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        AnalyticsHelper.addEvent(AnalyticsEvent.BACK)
        val shouldRefreshUserData = PurchaseFragment.needsPurchaseRefresh
        fragment.dismissScreen()
    }
}
