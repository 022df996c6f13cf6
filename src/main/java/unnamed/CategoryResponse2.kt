/*
 * Gson model of one category and its effects, turned into menu models for display; equality and
 * hash use only category and effects, not index.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CategoryResponse2 (
    @field:SerializedName("category")
    val category: String?,
    @field:SerializedName("effects")
    val effects: List<LightfxResponse>
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var index = 0

    /**
     * effects.size is passed first and p second, and false is always passed last.
     */
    fun toItem(p: Int): EffectCategoryModel {
        return EffectCategoryModel(effects.size, p, category ?: "", false)
    }

    /**
     * Built anew on each read; a null category passes an empty string to every effect's toItem.
     */
    val effectModels: ArrayList<MenuItemModel>
        get() = effects.mapTo(ArrayList<MenuItemModel>(effects.size)) { it.toItem(category ?: "") }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryResponse2) return false

        if (this.category != other.category) return false
        if (this.effects != other.effects) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + this.effects.hashCode()
        return result
    }

    override fun toString(): String {
        return "LightfxCategoryResponse(category=${this.category}, effects=${this.effects})"
    }
}
