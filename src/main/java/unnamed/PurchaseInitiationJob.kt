package unnamed

/**
 * Asks the billing manager to reconnect, passing a 3000 millisecond delay.
 */
suspend fun initiatePurchaseJob(billingManager: BillingManager) {
    billingManager.reconnectAfterDelay(3000L)
}
