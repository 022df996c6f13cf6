package unnamed

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads one rewarded ad at a time and keeps it until it is shown. isAppInForeground is false while
 * the app is in the background; a load that ends then is kept for later.
 */
class RewardedAdLoader(private val adUnitId: String) {
    var rewardedAd: RewardedAd? = null
        private set
    var isLoading = false
        private set
    var isAppInForeground = true

    fun isLoaded(): Boolean = rewardedAd != null

    fun load(context: Context) {
        if (isLoading || rewardedAd != null) return
        isLoading = true
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                isLoading = false
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                rewardedAd = null
            }
        })
    }

    /**
     * Hands the loaded ad over for showing; the next load can start at once.
     */
    fun take(): RewardedAd? {
        val ad = rewardedAd
        rewardedAd = null
        return ad
    }
}
