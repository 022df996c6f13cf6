/*
 * Pairs the category list with the flat blend model list.
 */
package unnamed

data class GetBlendModelsResult(
  val category: List<BlendCategoryModel>,
  val blendModels: List<BlendModel>
)
