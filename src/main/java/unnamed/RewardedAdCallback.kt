/*
 * Handles full-screen events of a rewarded ad for an AdManager, reporting each to its adListener
 * as AdType.REWARDED_AD; once the weakly held context is gone, every event is ignored, including
 * the reload.
 */
package unnamed

import android.content.Context
import java.lang.ref.WeakReference
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdCallback(
    private val owner: AdManager,
    private val adUnitId: String,
    private val contextRef: WeakReference<Context>
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        contextRef.get()?.let { ctx ->
            // إلغاء الإعلان الحالي ثم إعادة التحميل
            owner.rewardedAdMob = null
            owner.loadRewardedAd(ctx, adUnitId)

            // The hide is reported after the next load has been started.
            owner.adListener?.onHide(ctx, AdType.REWARDED_AD)
        }
    }

    /**
     * A failed show leaves rewardedAdMob set and triggers no reload.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        contextRef.get()?.let { ctx ->
            owner.adListener?.onSelect(ctx, AdType.REWARDED_AD)
        }
    }

    override fun onAdShowedFullScreenContent() {
        contextRef.get()?.let { ctx ->
            owner.adListener?.onDetach(ctx, AdType.REWARDED_AD)
        }
    }
}
