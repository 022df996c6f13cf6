package unnamed

/**
 * Only originalJson may be null; every other field must be supplied.
 */
data class PurchasedItem(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean,
    val originalJson: String?
)
