package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.billingclient.api.Purchase

/**
 * Only originalJson may be null; every other field must be supplied.
 */
@Entity(tableName = "PurchasedItem")
data class PurchasedItem(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    @PrimaryKey val purchaseToken: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean,
    val originalJson: String?
)

/**
 * The stored form of a purchase that billing reported; the first of its products names it.
 */
fun Purchase.toPurchasedItem(): PurchasedItem = PurchasedItem(
    orderId ?: "",
    packageName,
    products.firstOrNull() ?: "",
    purchaseTime,
    purchaseState,
    purchaseToken,
    isAutoRenewing,
    isAcknowledged,
    originalJson
)
