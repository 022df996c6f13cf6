/*
 * Holds the effect categories and cutout backgrounds returned together.
 */
package unnamed

data class GetCutoutBackgroundsResult(
    val category: List<EffectCategoryModel>,
    val cutoutBackgrounds: List<CutoutBg>,
)
