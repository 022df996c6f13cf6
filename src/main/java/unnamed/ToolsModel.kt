/*
 * Data class for a tool entry with a hand-written hashCode and toString.
 */
package unnamed

data class ToolsModel(
    val icon: Int,
    val title: String?,
    val type: Int,
    val isNewItem: Boolean
) : BaseRemoteModel() {

    /**
     * Folds icon, title (0 when null), type and isNewItem together with factor 31.
     */
    override fun hashCode(): Int = (type + (icon * 31 + (title?.hashCode() ?: 0)) * 31) * 31 + if (isNewItem) 1 else 0

    override fun toString(): String =
        "ToolsModel(icon=$icon, title=$title, type=$type, isNewItem=$isNewItem)"
}
