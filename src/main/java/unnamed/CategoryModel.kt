/*
 * Category value type; because it is a data class, the mutable isActive flag takes part in
 * equality.
 */
package unnamed

data class CategoryModel(
    val category_name: String,
    val numberOfModels: Int,
    val startingInd: Int,
    var isActive: Boolean = false
) : BaseRemoteModel()
