/*
 * Routes the collage host's pro button to PurchaseFragment and its watch-ad button to a rewarded
 * ad for toolState.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity

class PurchaseScreenCallbacks(val host: CollageHostFragment) : WatchAdListener {

    override fun onProButtonClick() {
        (host.requireActivity() as MainActivity).loadFragment(PurchaseFragment(), true, false, "PurchaseScreen")
    }

    override fun onWatchAdClick() {
        (host.requireActivity() as MainActivity).showRewardedAd(host.toolState)
    }
}
