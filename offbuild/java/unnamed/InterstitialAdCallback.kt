/*
 * Forwards full-screen interstitial events to the manager's listener only while the holder's
 * context reference still resolves; dismissal also clears the current ad and loads the next one.
 */
package unnamed

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdCallback(
    private val adManager: InterstitialAdManager,
    private val adHolder: InterstitialAdManager.BaseAdLoaderHolder
): FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adHolder.contextRef.get()?.let {
            adManager.listener?.onAttach(it, AdType.INTERSTITIAL_AD)
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        adHolder.contextRef.get()?.let {
            adManager.listener?.onSelect(it, AdType.INTERSTITIAL_AD)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        // Cleared even when the context is gone, while the reload happens only with a live
        // context.
        adManager.ad = null

        adHolder.contextRef.get()?.let {
            adManager.listener?.onDetach(it, AdType.INTERSTITIAL_AD)
            adManager.loadAd(it)
        }
    }
}
