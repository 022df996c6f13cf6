/*
 * Pairs the drip sticker categories with the drip sticker list and compares by both. equals and
 * hashCode use category, then dripStickerList, and delegate to the lists' own methods.
 */
package unnamed

class GetDripStickerEffectsResult(category: ArrayList<EffectCategoryModel>, dripStickerList: ArrayList<EffectConfigModel>) {
    val category: List<EffectCategoryModel> = category

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is GetDripStickerEffectsResult) return false

        if (category != other.category) return false
        if (dripStickerList != other.dripStickerList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + dripStickerList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetDripStickerEffectsResult(category=$category, dripStickerList=$dripStickerList)"
    }

    /**
     * Although it is declared after the methods, this property is still set during construction,
     * before any of them can be called.
     */
    val dripStickerList: List<EffectConfigModel> = dripStickerList
}
