/*
 * Gson-mapped pair of a cross-promo product and a layout id, compared by value on both fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CrossPromoRewardedAd(
    @SerializedName("CrossPromoProduct")
    val crossPromoProduct: CrossPromoProduct,
    @SerializedName("layoutId")
    val layoutId: Int
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrossPromoRewardedAd) return false

        if (crossPromoProduct != other.crossPromoProduct) return false
        if (layoutId != other.layoutId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = crossPromoProduct.hashCode()
        // Combines the two fields with the usual 31 multiplier, consistent with equals.
        result = 31 * result + layoutId
        return result
    }

    override fun toString(): String {
        // Labels the product CrossPromoProduct, matching its serialized name rather than the
        // property name.
        return "CrossPromoRewardedAd(CrossPromoProduct=${crossPromoProduct}, " +
                "layoutId=${layoutId})"
    }
}
