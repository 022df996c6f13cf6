package unnamed

import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the context weakly; once it is collected, every callback does nothing.
 */
class RewardedAdCallback(
    private val owner: AdManager,
    private val adUnitId: String,
    private val contextRef: WeakReference<Context>
) : o01() {

    override fun j() {
        contextRef.get()?.let { ctx ->
            // إلغاء الإعلان الحالي ثم إعادة التحميل
            owner.rewardedAdMob = null
            owner.loadRewardedAd(ctx, adUnitId)

            // The listener hears of the dismissal only after the next load has started.
            owner.adListener?.onAdDismissed(ctx, AdType.REWARDED_AD)
        }
    }

    override fun l(adError: x2) {
        contextRef.get()?.let { ctx ->
            owner.adListener?.onAdFailedToShow(ctx, AdType.REWARDED_AD)
        }
    }

    override fun n() {
        contextRef.get()?.let { ctx ->
            owner.adListener?.onAdShowed(ctx, AdType.REWARDED_AD)
        }
    }
}
