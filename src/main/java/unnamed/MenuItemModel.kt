package unnamed

open class MenuItemModel(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val label: String?,
    val iconUrl: String?,
    val code: String?,
    visible: Boolean,
    val accessory: BlendMode2?,
    val selectable: Boolean,
    val premium: Boolean
):ImageOptions(id){
    /**
     * Copied into a var so visibility can change after construction.
     */
    var visible: Boolean = visible
    var expanded: Boolean = false
    var enabled: Boolean = false
    /**
     * A val set to false, so always false.
     */
    val locked: Boolean = false

    /**
     * The key the item's unlock is recorded under (after a prefix such as "lightfx_"): the name of
     * its unpacked folder, the last part of label ("lightfx/7" gives "7").
     */
    fun fileKey(): String? = label?.substringAfterLast('/')
}
