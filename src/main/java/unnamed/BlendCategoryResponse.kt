package unnamed

import com.google.gson.annotations.SerializedName

data class BlendCategoryResponse(
    @SerializedName(value = "category") val category: String?,
    @SerializedName(value = "effects") val effects: List<BlendResponse>
) {
    /** The row's uuid in DoubleExposureDatabase. */
    @JvmField
    var selectedIndex: Int = 0

    /**
     * The model holds the category name, its effect count and the given index.
     */
    fun createCategoryModel(index: Int): BlendCategoryModel {
        return BlendCategoryModel(category.orEmpty(),effects.size, index)
    }

    fun toEffectModels(): ArrayList<BlendModel> {
        // Each effect is tagged with the category name, which is empty when the category is null.
        return effects.map { it.toModel(category.orEmpty()) } as ArrayList<BlendModel>
    }
}

/** The entity of DoubleExposureDatabase's Blend table: one row per blend category. */
typealias DoubleExposure = BlendCategoryResponse
