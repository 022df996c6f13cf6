/*
 * Bundles a list of effect categories with a list of cutout shapes into one value.
 */
package unnamed

data class GetCutoutShapesResult(
    val category: List<EffectCategoryModel>,
    val shapes: List<CutoutShape>,
)
