package unnamed

class EffectItem(
    id: Int,
    subtitle: String?,
    title: String?,
    val location: String,
    val thumbnail: String?,
    val preview: String?,
    icon: String?,
    code: String?,
    label: String?,
    premium: Boolean,
    visible: Boolean,
    /**
     * True while the effect's zip is not on disk yet (it must be downloaded before use).
     */
    var selected: Boolean
) : MenuItemModel(
    id = id,
    title = title,
    subtitle = subtitle,
    label = label,
    iconUrl = icon,
    code = code,
    visible = visible,
    accessory = null,
    selectable = selected,
    premium = premium
) {
    /**
     * Every item starts neither downloading nor applied.
     */
    var downloading: Boolean = false
    var downloaded: Boolean = false
}
