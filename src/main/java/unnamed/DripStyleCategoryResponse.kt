/*
 * Gson-mapped category of drip-style effects that converts its entries into EffectConfigModel
 * items.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DripStyleCategoryResponse(
    @SerializedName("category")
    val category: String?,
    @SerializedName("effects")
    val effects: List<DripStyleResponse>
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var position: Int = 0

    /**
     * Converts each effect with the category name, passing an empty name when category is null.
     */
    fun buildEffects(): ArrayList<EffectConfigModel> {
        val list = ArrayList<EffectConfigModel>(effects.size)

        for (effect in effects) {
            val catName = category ?: ""

            val modelItem = effect.toModel(catName)

            list.add(modelItem)
        }

        return list
    }
}
