package unnamed

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BackgroundEffectCategoryResponse(
    @field:SerializedName("category") val category: String?,
    @field:SerializedName("effects") val effects: List<BackgroundEffectResponse>
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    @JvmField
    var sortOrder: Int = 0

    fun mapEffects() = effects.mapTo(ArrayList<CutoutItem>(effects.size)) { effect: BackgroundEffectResponse ->
        effect.toBackgroundEffect(category.orEmpty())
    }

    /**
     * The sort order goes into startingIndex. A null category becomes "" in every mapping.
     */
    fun toCategoryItem(sortOrder: Int) = EffectCategoryModel(
        effects.size,
        sortOrder,
        category.orEmpty(),
        false
    )

    fun toDomainModel() = BackgroundEffectCategory(
        category.orEmpty(),
        effects.mapTo(ArrayList<CutoutItem>(effects.size)) { effect: BackgroundEffectResponse ->
            effect.toBackgroundEffect(category.orEmpty())
        }
    )
}
