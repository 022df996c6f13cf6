package unnamed

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The deep-link screen's side of the products observer: when an /offer link is waiting
 * (DeepLinkResolver.handled) and the refreshed products hold both its base and its discounted
 * product, the sale offer dialog opens with their prices; buying goes through PurchaseCallback.
 */
class ProductsObserverState(private val viewModel: StateHolder2) {

    fun onProducts(products: List<PurchaseItem>) {
        val resolver = viewModel.state ?: return
        if (!resolver.handled) return
        val base = products.firstOrNull { it.productId == resolver.basePid } ?: return
        val discounted = products.firstOrNull { it.productId == resolver.discPid } ?: return
        val activity = resolver.activity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        resolver.handled = false
        val offer = Payload(
            discounted.productId,
            discounted.subscriptionPeriod,
            base.originalPriceAmountMicros / 1_000_000f,
            discounted.originalPriceAmountMicros / 1_000_000f,
            discounted.priceCurrencyCode,
            discounted.payLoad
        )
        val dialog = SaleOfferDetailsDialog()
        dialog.arguments = Bundle().apply { putSerializable("details.extra", offer) }
        dialog.listener = PurchaseCallback(activity)
        dialog.show(activity.supportFragmentManager, "SaleOfferDetailsDialog")
    }
}
