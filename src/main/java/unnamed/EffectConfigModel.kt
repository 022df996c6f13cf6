/*
 * Holds one effect item's id, asset strings, flags and type, passing the id to the ImageOptions
 * base and also keeping it here. locked, enabled and selected are var, so list code can change
 * them after construction; the other values are fixed once built.
 */
package unnamed

class EffectConfigModel : ImageOptions {
    /**
     * Starts false, and neither constructor sets it.
     */
    var locked: Boolean = false
    val premium: Boolean = false

    val id: Int
    val name: String?
    val drawable: String?
    val thumbnail: String?
    val description: String?
    var enabled: Boolean = false
    val isPro: Boolean
    val isVisible: Boolean
    var selected: Boolean = false
    val type: Int
    val isNewItem: Boolean

    /** isPro under the name the sticker list reads. */
    val pro: Boolean
        get() = isPro

    constructor(
        id: Int,
        name: String?,
        drawable: String?,
        thumbnail: String?,
        description: String?,
        enabled: Boolean,
        selected: Boolean,
        isPro: Boolean,
        isVisible: Boolean,
        type: Int,
        isNewItem: Boolean
    ) : super(id) {
        this.id = id
        this.name = name
        this.drawable = drawable
        this.thumbnail = thumbnail
        this.description = description
        this.enabled = enabled
        this.selected = selected
        this.isPro = isPro
        this.isVisible = isVisible
        this.type = type
        this.isNewItem = isNewItem
    }

    /**
     * Shorter form for items with no enabled or new-item data: through the full constructor, both
     * start false.
     */
    constructor(
        id: Int,
        name: String?,
        drawable: String?,
        thumbnail: String?,
        description: String?,
        selected: Boolean,
        isPro: Boolean,
        isVisible: Boolean,
        type: Int
    ) : this(id, name, drawable, thumbnail, description, false, selected, isPro, isVisible, type, false)

}
