/*
 * Recomputes every subscription flag the app keeps when it is handed a purchase list. The
 * purchases decide the main plan and the ad-free state. Each feature module's own service decides
 * that module's tier, AppConfig decides the premium tier, and the user tags follow the premium
 * result.
 */
package unnamed

import android.util.Log
import com.welvaria.photoeditor.ApplicationLoader

class UserStatusUpdater(val loader: ApplicationLoader) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The argument must be a list of PurchasedItem or null; null and an empty list both mean
        // FREE.
        val purchaseState = p1 as List<PurchasedItem>?
        if (!purchaseState.isNullOrEmpty()) {
            for (purchase in purchaseState) {
                // Ad-free is only ever switched on here and never reset to false, and any purchase
                // at all marks the plan SUBSCRIBED.
                if (purchase.productId == "com.draranor.photo_editor_ad_remove_lifetime") {
                    Subscription.adFreeState.value = true
                }
                Subscription.planState.postValue(Subscription.PlanType.SUBSCRIBED)
            }
        } else {
            Subscription.planState.value = Subscription.PlanType.FREE
        }

        // Each module block below gives SUBSCRIBED only when its service exists and reports
        // enabled; a missing service counts as FREE.
        if (FilterModuleLoader.filterService != null && FilterModuleLoader.filterService!!.isEnabled()) {
            SubscriptionStateHolder2.subscriptionState.value = SubscriptionStateHolder2.SubscriptionTier.SUBSCRIBED
        } else {
            SubscriptionStateHolder2.subscriptionState.value = SubscriptionStateHolder2.SubscriptionTier.FREE
        }

        if (EffectModuleLoader.engine != null && EffectModuleLoader.engine!!.isEnabled()) {
            PlanStore.planState.value = PlanStore.PlanType.SUBSCRIBED
        } else {
            PlanStore.planState.value = PlanStore.PlanType.FREE
        }

        if (StickerModuleLoader.loader != null && StickerModuleLoader.loader!!.isEnabled()) {
            PlanTiers.currentPlan.value = PlanTiers.PlanTier.SUBSCRIBED
        } else {
            PlanTiers.currentPlan.value = PlanTiers.PlanTier.FREE
        }

        if (BillingHolder.billing != null && BillingHolder.billing!!.isEnabled()) {
            SubscriptionStateHolder.subscriptionState.value = SubscriptionStateHolder.SubscriptionStatus.SUBSCRIBED
        } else {
            SubscriptionStateHolder.subscriptionState.value = SubscriptionStateHolder.SubscriptionStatus.FREE
        }

        // This block checks isReady instead of isEnabled.
        if (DEModuleLoader.authKeyStore != null && DEModuleLoader.authKeyStore!!.isReady()) {
            ProPlanStore.planState.value = ProPlanStore.PlanType.SUBSCRIBED
        } else {
            ProPlanStore.planState.value = ProPlanStore.PlanType.FREE
        }

        val TAG = "TAG"
        val isPro = AppConfig.isReady()
        Log.d(TAG, "onUserStatusChanged: " + isPro)
        if (isPro) {
            PremiumStatus.tier.value = PremiumStatus.PremiumTier.SUBSCRIBED
        } else {
            PremiumStatus.tier.value = PremiumStatus.PremiumTier.FREE
        }

        try {
            // The "all" tag is always selected, then "pro" is selected and "free" deselected, or
            // the reverse; any exception is swallowed, so the states already set remain.
            UserTags.select("all")
            if (AppConfig.isReady()) {
                UserTags.select("pro")
                UserTags.deselect("free")
            } else {
                UserTags.select("free")
                UserTags.deselect("pro")
            }
        } catch (e: Exception) {

        }

    }
}
