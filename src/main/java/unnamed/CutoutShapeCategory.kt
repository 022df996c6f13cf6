/*
 * Holds one shape category as Gson deserializes it from the annotated JSON field names, and
 * converts it into the editor's category model and shape models. Equality and hashing use the five
 * serialized fields only. The mutable selectedIndex is left out, so two categories that differ
 * only in selection compare equal and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class CutoutShapeCategory(
    @SerializedName("category") val category: String,
    @SerializedName("assets_zip") val assetsZip: String,
    @SerializedName("modified_date_timestamp") val modifiedDateTimestamp: Long,
    @SerializedName("num_of_shape") val numOfShape: Int,
    @SerializedName("shapes") val shapes: List<CutoutShapeResponse>
) {
    /** The row's uuid in EffectDatabase. */
    @JvmField
    var selectedIndex = 0

    fun toCategoryModel(position: Int): EffectCategoryModel {
        // The shape count goes in as the first argument and the list position as the second; the
        // trailing flag is always false here.
        return EffectCategoryModel(this.numOfShape, position, this.category, false)
    }

    fun toShapeModels(): ArrayList<ShapeModel> {
        // Every shape is converted with this category's name passed in, so each model carries its
        // category.
        return this.shapes.map { it.toModel(this.category ?: "") } as ArrayList<ShapeModel>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CutoutShapeCategory) return false

        if (category != other.category) return false
        if (assetsZip != other.assetsZip) return false
        if (modifiedDateTimestamp != other.modifiedDateTimestamp) return false
        if (numOfShape != other.numOfShape) return false
        if (shapes != other.shapes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + assetsZip.hashCode()
        result = 31 * result + modifiedDateTimestamp.hashCode()
        // numOfShape is already an Int, so it is folded into the hash directly.
        result = 31 * result + numOfShape
        result = 31 * result + shapes.hashCode()
        return result
    }

    override fun toString(): String {
        return "CutoutShapeCategoryResponse(category=$category, assets_zip=$assetsZip, modifiedDateTimestamp=$modifiedDateTimestamp, numOfShape=$numOfShape, shapes=$shapes)"
    }
}
