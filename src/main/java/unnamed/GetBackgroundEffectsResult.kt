/*
 * Pairs a list of effect categories with a list of cutout items, with data-class equality.
 */
package unnamed

data class GetBackgroundEffectsResult(val category: List<EffectCategoryModel>, val effects: List<CutoutItem>)
