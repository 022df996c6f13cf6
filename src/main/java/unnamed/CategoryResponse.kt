/*
 * Gson-mapped effect category that converts into a category model and a list of effect items,
 * using an empty name when category is null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CategoryResponse(
    @SerializedName("category") val category: String?,
    @SerializedName("effects") val effects: List<NeonEffectResponse>
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var selectedIndex: Int = 0
    /**
     * Builds the model from the effect count, the caller's index and a false flag; for example,
     * three effects at index 2 give EffectCategoryModel(3, 2, category, false).
     */
    fun createRequest(index: Int): EffectCategoryModel {
        return EffectCategoryModel(
            effects.size,
            index,
            category ?: "",
            false
        )
    }

    fun toEffectItems(): ArrayList<EffectItem> {
        val response = ArrayList<EffectItem>(effects.size)
        for (effectResponse in effects) {
            response.add(effectResponse.toEffectModel(category ?: ""))
        }
        return response
    }

    /**
     * Equality and hashCode use only category and effects, so selectedIndex never affects them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryResponse) return false

        if (category != other.category) return false
        if (effects != other.effects) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + effects.hashCode()
        return result
    }

    override fun toString(): String {
        return "NeonCategoryResponse(category=$category, effects=$effects)"
    }
}
