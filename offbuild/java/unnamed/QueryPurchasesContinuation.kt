/*
 * Holds state for BillingManager.queryPurchases across suspensions: the last result, label, and
 * slots for the manager and purchases. Resuming stores the outcome, sets label's sign bit and
 * calls queryPurchases again with this.
 */
package unnamed

import kotlin.coroutines.Continuation

@DebugMetadata(c = "com.draranor.billing.controller.BillingManager", f = "BillingManager.kt", l = [145, 153], m = "queryPurchases")
class QueryPurchasesContinuation(
        val owner: BillingManager,
        completion: Continuation<in QueryPurchasesContinuation>?
) : ResumableContinuation(completion) {
    var result: Any? = null
    var label = 0
    var billingManager: BillingManager? = null
    var purchases: ArrayList<*>? = null
    override fun invokeSuspend(outcome: Any?): Any? {
        result = outcome
        label = label or Int.MIN_VALUE
        return BillingManager.queryPurchases(owner, this)
    }

}
