package unnamed

/**
 * The background effect lists read from the effect database: the category tabs and the categories
 * with their effects, in the same order.
 */
data class BackgroundEffectCategoryResult(
    val items: List<EffectCategoryModel>,
    val categories: List<BackgroundEffectCategory>
)
