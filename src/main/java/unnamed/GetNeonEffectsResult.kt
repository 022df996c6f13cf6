/*
 * Pairs the neon effect categories with the neon effect items.
 */
package unnamed

data class GetNeonEffectsResult(
  val category: List<EffectCategoryModel>,
  val neons: List<EffectItem>
)
