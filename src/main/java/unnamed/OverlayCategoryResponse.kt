/*
 * Gson model of one overlay category and its effects, turned into the app's category and menu item
 * models.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OverlayCategoryResponse(
    @SerializedName("category")
    val category: String?,
    @SerializedName("effects")
    val effects: List<OverlayResponse>,
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var selectionIndex = 0

    /**
     * The item count comes from effects.size, and a null category name becomes empty.
     */
    fun toOverlayCategory(startingIndex: Int) =
        EffectCategoryModel(effects.size, startingIndex, (category ?: ""), false)

    fun toOverlayEffects(): ArrayList<MenuItemModel> =
        effects.mapTo(ArrayList(effects.size)) { it.toItemModel(category.orEmpty()) }
}
