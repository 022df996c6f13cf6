package unnamed

import com.google.gson.annotations.SerializedName

internal data class OverlayCategoryResponse(
    @SerializedName("category")
    val category: String?,
    @SerializedName("effects")
    internal val effects: List<OverlayResponse>,
) {
    internal var selectionIndex = 0

    /**
     * A null category becomes an empty name, and the count equals the number of effects.
     */
    internal fun toOverlayCategory(i: Int) =
        EffectCategoryModel(effects.size, i, (category ?: ""), false)

    internal fun toOverlayEffects(): ArrayList<OverlayModel> =
        effects.mapTo(ArrayList(effects.size)) { it.toOverlayModel(category.orEmpty()) }
}
