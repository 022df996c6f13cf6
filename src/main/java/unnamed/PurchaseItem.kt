package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson

/**
 * A product offered for sale, as BillingManager caches it in BillingDb. id is the product id, so a
 * new fetch of the same product replaces its row. payLoad holds the ProductDetails as JSON, which
 * BillingManager.initiatePurchase reads back.
 */
@Entity(tableName = "PurchaseItem")
data class PurchaseItem(
    @PrimaryKey val id: String,
    val productId: String,
    val sku: String,
    val type: String,
    val title: String,
    val description: String,
    val price: String,
    val originalPrice: String,
    val priceCurrencyCode: String,
    val originalPriceAmountMicros: Long,
    val subscriptionPeriod: String,
    val freeTrialPeriod: String,
    val introductoryPrice: String,
    val introductoryPricePeriod: String,
    val introductoryPriceCycle: Int,
    val iconUrl: String,
    val originalJson: String,
    val payLoad: String,
    val selected: Boolean
)

/**
 * A subscription's price is its last pricing phase, the recurring one; a phase with price 0 is the
 * free trial, and a finite paid phase before it the introductory price. A one-time product has a
 * single price.
 */
fun ProductDetails.toProductEntity(): PurchaseItem {
    val json = Gson().toJson(this)
    val oneTime = oneTimePurchaseOfferDetails
    val phases = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList ?: emptyList()
    val recurring = phases.lastOrNull()
    val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
    val intro = phases.firstOrNull {
        it.priceAmountMicros > 0L && it.recurrenceMode == ProductDetails.RecurrenceMode.FINITE_RECURRING
    }
    val price = if (productType == BillingClient.ProductType.INAPP) oneTime?.formattedPrice else recurring?.formattedPrice
    return PurchaseItem(
        id = productId,
        productId = productId,
        sku = productId,
        type = productType,
        title = title,
        description = description,
        price = price ?: "",
        originalPrice = price ?: "",
        priceCurrencyCode = oneTime?.priceCurrencyCode ?: recurring?.priceCurrencyCode ?: "",
        originalPriceAmountMicros = oneTime?.priceAmountMicros ?: recurring?.priceAmountMicros ?: 0L,
        subscriptionPeriod = recurring?.billingPeriod ?: "",
        freeTrialPeriod = trial?.billingPeriod ?: "",
        introductoryPrice = intro?.formattedPrice ?: "",
        introductoryPricePeriod = intro?.billingPeriod ?: "",
        introductoryPriceCycle = intro?.billingCycleCount ?: 0,
        iconUrl = "",
        originalJson = json,
        payLoad = json,
        selected = false
    )
}
