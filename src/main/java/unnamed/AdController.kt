package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.welvaria.photoeditor.R

/**
 * The interstitial ads of the app: resume (the screen is back in front) loads one if none is
 * ready, pause marks the app as in the background, show plays the ready one. onClosed runs once
 * the ad is closed, or at once when there is none to show.
 */
class AdController {
    var interstitialAd: InterstitialAd? = null
        private set
    var isLoading = false
        private set
    var isAppInForeground = false
        private set

    fun resume(context: Context) {
        isAppInForeground = true
        if (isLoading || interstitialAd != null) return
        isLoading = true
        InterstitialAd.load(
            context.applicationContext,
            context.getString(R.string.interstitial_ad_unit_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                }
            })
    }

    fun pause() {
        isAppInForeground = false
    }

    fun show(activity: Activity, onClosed: Runnable?) {
        val ad = interstitialAd
        if (ad == null || !isAppInForeground) {
            onClosed?.run()
            return
        }
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onClosed?.run()
                resume(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                onClosed?.run()
            }
        }
        ad.show(activity)
    }

    companion object {
        @JvmField
        var instance: AdController? = null

        @JvmStatic
        fun getInstance(): AdController = instance ?: AdController().also { instance = it }
    }
}
