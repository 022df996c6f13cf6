package unnamed

/**
 * The generated equals compares all four properties, the same ones hashCode combines.
 */
data class ToolsModel(
    val icon: Int,
    val title: String?,
    val type: Int,
    val isNewItem: Boolean
) : BaseRemoteModel() {

    // c12 and j00 give the hash and the display name of a type value
    override fun hashCode(): Int = (c12.c(type) + ze0.b(title, icon * 31, 31)) * 31 + if (isNewItem) 1 else 0

    override fun toString(): String =
        "ToolsModel(icon=$icon, title=$title, type=${j00.c(type)}, isNewItem=$isNewItem)"
}
