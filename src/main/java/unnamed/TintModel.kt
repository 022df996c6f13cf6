/*
 * A color entry holding RGB components, a color string and an active flag.
 */
package unnamed

data class TintModel(
    val id: Int,
    val red: Int,
    val green: Int,
    val blue: Int,
    val color: String,
    var isActive: Boolean
) : BaseRemoteModel()

typealias ColorItem = TintModel
