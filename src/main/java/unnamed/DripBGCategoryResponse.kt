package unnamed

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 *
 * Response model for each effect category.
 *
 * @property category name of the category
 */
data class DripBGCategoryResponse(
    @SerializedName("category") val category: String?,
    @SerializedName("effects") val effects: List<DripBgResponse>,
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var index = 0

    /** Maps raw response to a UI-friendly category model. */
    fun toCategoryUi(index: Int): EffectCategoryModel {
        // A null category name becomes an empty string; the count is the number of effects.
        return EffectCategoryModel(
            effects.size,
            index,
            category ?: "",
            false
        )
    }

    /** Converts raw effects to a UI-ready list for this category. */
    fun mapEffects(): ArrayList<EffectConfigModel> {
        // Each effect is tagged with this category's name, or an empty string when null; returns a
        // new mutable list.
        return ArrayList(
            effects.map { effect ->
                effect.toBackground(
                    category ?: ""
                )
            }
        )
    }
}
