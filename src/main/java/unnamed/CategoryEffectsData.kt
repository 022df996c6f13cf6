package unnamed

/**
 * A list of the drip screen read from the effect database: its categories, each with the index of
 * its first item, and all items in category order, led by the "none" item.
 */
data class CategoryEffectsData(
    val categories: List<EffectCategoryModel>,
    val effects: List<EffectConfigModel>
)
