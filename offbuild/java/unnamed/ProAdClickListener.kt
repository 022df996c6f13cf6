/*
 * Click handler for the pro offer. One button opens PurchaseFragment in MainActivity, added to the
 * back stack without animation. The other shows a rewarded ad with the fragment's brush settings.
 * Each logs its own analytics event.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity

class ProAdClickListener(private val fragment:HostFragment) : ProAdCallbacks {
    override fun onProButtonClick() {
        (fragment.requireActivity() as MainActivity).loadFragment(
            PurchaseFragment(),
            addToStack = true, animate = false, "PurchaseScreen"
        )
        AnalyticsEventLogger.addEvent(AnalyticsEvent.PRO_BUTTON_CLICK)
    }

    override fun onWatchAdClick() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.WATCH_AD_CLICK)

        val mainActivity = fragment.requireActivity() as MainActivity
        mainActivity.showRewardedAd(fragment.brushSettings)
    }
}
