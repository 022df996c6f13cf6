package unnamed

class EffectItem(
    override val id: Int,
    override val subtitle: String?,
    override val title: String?,
    val location: String,
    val thumbnail: String?,
    val preview: String?,
    override val icon: String?,
    override val code: String?,
    override val label: String?,
    override val premium: Boolean,
    override val visible: Boolean,
    override var selectable: Boolean
) : MenuItemModel(
    id = id,
    title = title,
    subtitle = subtitle,
    label = label,
    icon = icon,
    code = code,
    selectable = selectable,
    parentId = null,
    premium = premium,
    visible = visible
) {
    /**
     * These override the base values: every item starts collapsed and disabled, and locked is
     * always false.
     */
    override var expanded : Boolean = false
    override var enabled : Boolean = false
    override val locked : Boolean = false
}
