/*
 * Gson-mapped category holding its effects. It converts to an EffectCategoryModel and to a list of
 * EffectConfigModel.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DripStickerCategoryResponse(
    @SerializedName("category")
    val category: String?,
    @SerializedName("effects")
    val effects: List<DripStickerResponse>
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var index: Int = 0

    /**
     * The effect count becomes the model's size. A null category becomes an empty name, and the
     * last flag is always false.
     */
    fun toCategoryModel(index: Int): EffectCategoryModel {
        return EffectCategoryModel(
            effects.size,
            index,
            category ?: "",
            false
        )
    }

    /**
     * The list is sized to effects up front. Each sticker is converted with the category name, or
     * with an empty string when it is null.
     */
    fun getEffectModels(): ArrayList<EffectConfigModel> {
        val effectModels: ArrayList<EffectConfigModel> = ArrayList(effects.size)
        for (sticker in effects) {
            effectModels.add(sticker.toSticker(category ?: ""))
        }
        return effectModels
    }
}
