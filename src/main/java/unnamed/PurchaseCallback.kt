/*
 * Offer-dialog listener: choosing an offer starts a purchase of its payload through
 * BillingManager.instance, and either choice finishes the activity; a missing manager or any
 * purchase error is ignored.
 */
package unnamed

import android.app.Activity

class PurchaseCallback constructor(val activity: Activity) :
    SaleOfferDetailsDialog.SaleOfferListener {
    override fun onOfferSelected(offer: Payload) {
        try {
            val manager = BillingManager.instance
                ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
            manager.initiatePurchase(activity, offer.payload)
        } catch (e: Exception) {
        }
        activity.finish()
    }

    override fun onCloseRequested() {
        activity.finish()
    }
}
