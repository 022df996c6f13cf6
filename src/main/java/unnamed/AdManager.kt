package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

/**
 * The app's own ad manager (the SDK's binder interface of this name stays out of the build): holds
 * the loaded rewarded ad and the listener told what it does.
 */
class AdManager {
    var rewardedAdMob: RewardedAd? = null
    var adListener: ActivityListener? = null

    /** Loads a rewarded ad; RewardedAdCallback loads the next one once it is dismissed. */
    fun loadRewardedAd(context: Context, adUnitId: String) {
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAdMob = ad
                ad.fullScreenContentCallback = RewardedAdCallback(this@AdManager, adUnitId, WeakReference(context))
            }
        })
    }
}
