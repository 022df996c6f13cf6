/*
 * Turns Play Billing subscription offer lists into PurchasePlan values by picking one pricing
 * phase and copying its six fields. One function reads the last offer's first phase. The other two
 * scan the offers in order, consider only offers whose phase count is not one, and split on
 * whether the first phase's formatted price contains the text "Free". When no offer matches, the
 * scanning functions return a default PurchasePlan() rather than null.
 */
package unnamed

import com.android.billingclient.api.ProductDetails

object SubscriptionPricingUtils {

    // Builds a plan from the first pricing phase of the last offer
    fun getLastPricingPhase(subscriptionOfferDetails: ArrayList<ProductDetails.SubscriptionOfferDetails>): PurchasePlan {
        // An empty offer list or a last offer with no phases throws here; with three offers, for
        // example, this reads offer index 2, phase 0.
        val planProductDetails = subscriptionOfferDetails[subscriptionOfferDetails.size - 1].pricingPhases.pricingPhaseList[0]
        return PurchasePlan(
            planProductDetails.billingCycleCount,
            planProductDetails.billingPeriod,
            planProductDetails.recurrenceMode,
            planProductDetails.formattedPrice,
            planProductDetails.priceAmountMicros,
            planProductDetails.priceCurrencyCode
        )
    }

    // First multi-phase offer whose opening phase is free
    fun findFreePricingPhase(subscriptionOfferDetails: ArrayList<ProductDetails.SubscriptionOfferDetails>): PurchasePlan {
        for (offerDetails in subscriptionOfferDetails) {
            val pricingPhase = offerDetails.pricingPhases.pricingPhaseList
            // An offer with exactly one phase is passed over, so a lone free phase is never
            // returned by this search.
            if (pricingPhase.size != 1) {
                // This is a case-sensitive substring test on the display text, so "Free" matches
                // but a price shown as "$0.00" does not.
                if (pricingPhase[0].formattedPrice.toString().contains("Free")) {
                    return PurchasePlan(
                        pricingPhase[0].billingCycleCount,
                        pricingPhase[0].billingPeriod,
                        pricingPhase[0].recurrenceMode,
                        pricingPhase[0].formattedPrice,
                        pricingPhase[0].priceAmountMicros,
                        pricingPhase[0].priceCurrencyCode
                    )
                }
            }
        }
        // An empty list, or one where no offer matched, ends here with a default plan.
        return PurchasePlan()
    }

    // First multi-phase offer whose opening phase is not free
    fun findPaidPricingPhase(subscriptionOfferDetails: ArrayList<ProductDetails.SubscriptionOfferDetails>): PurchasePlan {
        for (offerDetails in subscriptionOfferDetails) {
            val pricingPhase = offerDetails.pricingPhases.pricingPhaseList
            if (pricingPhase.size != 1) {
                // This is the free test inverted, so the first considered offer whose first phase
                // text lacks "Free" wins.
                if (!pricingPhase[0].formattedPrice.toString().contains("Free")) {
                    return PurchasePlan(
                        pricingPhase[0].billingCycleCount,
                        pricingPhase[0].billingPeriod,
                        pricingPhase[0].recurrenceMode,
                        pricingPhase[0].formattedPrice,
                        pricingPhase[0].priceAmountMicros,
                        pricingPhase[0].priceCurrencyCode
                    )
                }
            }
        }
        return PurchasePlan()
    }

}
