/*
 * Replaces stored billing records: invoke() deletes every record through the billing DAO, then
 * inserts the given products.
 */
package unnamed

class BillingQueryProductsCoroutine(val billingRepository: BillingManager, val products: ArrayList<PurchaseItem>) {
    suspend fun invoke() {
        val billingDao = billingRepository.billingDao
        billingDao.deleteAllBillingRecords()
        billingDao.insert(products)
    }
}
