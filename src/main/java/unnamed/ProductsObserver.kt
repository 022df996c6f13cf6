package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

/**
 * Watches BillingManager's products for two screens: the deep-link screen's pending offer
 * (kind 0, ProductsObserverState) and the purchase screen opened from a /products link, which
 * lists only the products the link named (PurchaseFragment.pendingProductIds, all when empty).
 */
class ProductsObserver private constructor(
    private val state: ProductsObserverState?,
    private val fragment: PurchaseFragment?,
    private val listRef: Ref.ObjectRef<ArrayList<PurchaseItem>>?
) : Observer<List<PurchaseItem>?> {

    constructor(state: ProductsObserverState, kind: Int) : this(state, null, null)

    constructor(fragment: PurchaseFragment, listRef: Ref.ObjectRef<ArrayList<PurchaseItem>>) :
        this(null, fragment, listRef)

    override fun onChanged(value: List<PurchaseItem>?) {
        val products = value ?: return
        state?.onProducts(products)
        val screen = fragment ?: return
        val ids = PurchaseFragment.pendingProductIds
        val shown = ArrayList(if (ids.isEmpty()) products else products.filter { it.productId in ids })
        val list = PurchaseFragment.deduplicateProducts(shown)
        listRef?.element = list
        if (screen.isBindingReady) screen.submitPurchaseList(list)
    }
}
