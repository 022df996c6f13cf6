/*
 * Gson-mapped cutout background category that converts into per-item models and a category
 * summary.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CutoutBackground(
    @SerializedName("category")
    val category: String,
    @SerializedName("backgrounds")
    val backgrounds: List<CutoutBGResponse>
) {
    fun toBackgroundModels(): ArrayList<CutoutBg> {
        // Each background is converted with this category's name passed in.
        return ArrayList(backgrounds.map { it.toItem(category) })
    }

    fun toModel(catListSize: Int): EffectCategoryModel {
        return EffectCategoryModel(
            backgrounds.size,
            catListSize,
            category,
            false
        )
    }

    /** The row's uuid in EffectDatabase. */
    @JvmField
    var position: Int = 0

    /**
     * position is left out of hashCode, as it is of the generated equals, so rows that differ only
     * in position compare equal.
     */
    override fun hashCode(): Int = backgrounds.hashCode() * 31 + category.hashCode()

    override fun toString(): String =
        "CutoutCategoryResponse(cutoutBGResponseList=$backgrounds, category=$category)"
}
