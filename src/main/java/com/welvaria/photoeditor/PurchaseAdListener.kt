/*
 * Turns the two watch-ad prompt choices into actions on MainActivity. Pro opens the purchase
 * screen, and watch-ad shows a rewarded ad that carries the given action. Each choice then records
 * its own analytics event.
 */
package com.welvaria.photoeditor

import unnamed.AnalyticsEvent
import unnamed.AnalyticsHelper
import unnamed.PurchaseFragment
import unnamed.WatchAdListener

class PurchaseAdListener(
    val activity: MainActivity,
    val watchAdAction: Runnable
) : WatchAdListener {
    override fun onProButtonClick() {
        activity.loadFragment(PurchaseFragment(), true, false, "PurchaseScreen")



        // ANALYTICS
        AnalyticsHelper.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK)
    }

    override fun onWatchAdClick() {
        activity.showRewardedAd(watchAdAction)

        // ANALYTICS
        AnalyticsHelper.addEvent(AnalyticsEvent.WATCH_AD_CLICK)
    }

}
