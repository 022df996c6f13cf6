/*
 * Serializable product offer with prices, currency and a payload. Its hashCode and toString also
 * cover countdownTime, which always stays 0.
 */
package unnamed

import java.io.Serializable

data class Payload constructor(
    val skuId: String,
    val productDuration: String?,
    val originalPrice: Float,
    val salePrice: Float,
    val currency: String,
    val payload: String
) : Serializable {

    /**
     * Declared in the body, so the generated equals and copy leave it out.
     */
    val countdownTime = 0L

    override fun hashCode(): Int {
        var result = skuId.hashCode()
        result = result * 31 + (productDuration?.hashCode() ?: 0)
        result = result * 31 + originalPrice.hashCode()
        result = result * 31 + salePrice.hashCode()
        result = result * 31 + currency.hashCode()
        // Folds the 64-bit value into an Int; at 0 this adds nothing beyond the multiply.
        result = result * 31 + (countdownTime xor (countdownTime ushr 32)).toInt()
        return result * 31 + payload.hashCode()
    }

    override fun toString(): String =
        "Payload(skuId=$skuId, productDuration=$productDuration, originalPrice=$originalPrice, " +
            "salePrice=$salePrice, currency=$currency, countdownTime=$countdownTime, payload=$payload)"
}
