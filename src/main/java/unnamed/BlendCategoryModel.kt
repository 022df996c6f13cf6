/*
 * A named blend category with its model count, starting index and active flag.
 */
package unnamed

data class BlendCategoryModel(
    val categoryName: String,
    val numberOfModels: Int,
    val startingInd: Int,
    val isActive: Boolean = false,
) : ImageOptions(0)
