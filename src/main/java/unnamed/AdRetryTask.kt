package unnamed

import android.app.Activity
import com.welvaria.photoeditor.adController.RewardedAdManager

/**
 * Waits for the rewarded ad that MainActivity.showRewardedAd asked for: once it is loaded the
 * loading dialog closes and the ad shows; while it is not, the check runs again every 3 s, up to
 * MAX_ATTEMPTS times, after which the cross-promo ad takes its place.
 */
class AdRetryTask(
    private val attempt: Int,
    private val manager: RewardedAdManager,
    private val activity: Activity
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) {
            manager.progressDialog?.dismiss()
            return
        }
        val module = AdModule.instance ?: AdModule().also { AdModule.instance = it }
        if (module.adLoader?.isLoaded() == true) {
            manager.progressDialog?.dismiss()
            module.show(activity, manager)
        } else if (attempt + 1 < MAX_ATTEMPTS) {
            module.preload(activity)
            manager.mainHandler.postDelayed(AdRetryTask(attempt + 1, manager, activity), 3000L)
        } else {
            manager.progressDialog?.dismiss()
            manager.startCrossPromoAd(activity)
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
