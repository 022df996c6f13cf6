package unnamed

import java.util.ArrayList

data class BackgroundEffectCategoryResponse(
    @field:JsonField("category") val category: String?,
    @field:JsonField("effects") val effects: List<BackgroundEffectResponse>
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    @JvmField
    var sortOrder: Int = 0

    fun mapEffects() = effects.mapTo(ArrayList(effects.size)) { effect: BackgroundEffectResponse ->
        effect.toBackgroundEffect(category.orEmpty())
    }

    /**
     * The sort order goes into totalItemCount. A null category becomes "" in every mapping.
     */
    fun toCategoryItem(sortOrder: Int) = EffectCategoryModel(
        itemCount = effects.size,
        totalItemCount = sortOrder,
        category = category.orEmpty(),
        isPlaceholder = false
    )

    fun toDomainModel() = BackgroundEffectCategory(
        category.orEmpty(),
        effects.mapTo(ArrayList(effects.size)) { effect: BackgroundEffectResponse ->
            effect.toBackgroundEffect(category.orEmpty())
        }
    )
}
