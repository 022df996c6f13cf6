package unnamed

class PurchaseCallback constructor(val activity: CollageConfig) :
    SaleOfferDetailsDialog.SaleOfferListener {
    override fun onOfferSelected(offer: Payload?) {
        try {
            val manager = BillingManager.instance
                ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate.")
            manager.initiatePurchase(activity, offer!!.payload)
        } catch (e: Exception) {
        }
        // The activity finishes after every selection, whether or not the purchase flow started.
        activity.finish()
    }

    override fun onCloseRequested() {
        activity.finish()
    }
}
