/*
 * Describes one sticker tab (its thumbnail sources, version and flags) and compares by value
 * across all eight properties, including the mutable isActive. Because isActive is part of equals
 * and hashCode, toggling it changes the item's hash. An item held in a hash set or used as a map
 * key should therefore be removed before its isActive is changed.
 */
package unnamed

class StickerTabItem(
    val modelId: Int,
    val thumbnail: String?,
    val thumbnailLocal: String?,
    val thumbnailDrawable: Int?,
    val version: Int?,
    val showNew: Boolean,
    val isPro: Boolean,
    var isActive: Boolean
) : ImageOptions(modelId) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerTabItem) return false
        if (modelId != other.modelId) return false
        if (thumbnail != other.thumbnail) return false
        if (thumbnailLocal != other.thumbnailLocal) return false
        if (thumbnailDrawable != other.thumbnailDrawable) return false
        if (version != other.version) return false
        if (showNew != other.showNew) return false
        if (isPro != other.isPro) return false
        if (isActive != other.isActive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modelId
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (thumbnailLocal?.hashCode() ?: 0)
        result = 31 * result + (thumbnailDrawable?.hashCode() ?: 0)
        // A null version hashes the same as version 0.
        result = 31 * result + (version ?: 0)
        result = 31 * result + (if (showNew) 1 else 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StickerTabItem(modelId=$modelId, thumbnail=$thumbnail, thumbnailLocal=$thumbnailLocal, thumbnailDrawable=$thumbnailDrawable, version=$version, showNew=$showNew, isPro=$isPro, isActive=$isActive)"
    }
}
