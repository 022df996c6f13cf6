/*
 * Queries purchases first, then calls callForBillingConnection on the billing manager.
 */
package unnamed

private suspend fun BillingManager.refreshAgain() {
    this.queryPurchases()
    this.callForBillingConnection()
}
