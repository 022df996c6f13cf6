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
}
