package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson maps fields by their serialized names, so Kotlin properties can be renamed without changing
 * the JSON.
 */
data class FontPackageModel(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("assetLocation")
    val assetLocation: String?,
    @SerializedName("category_name")
    val category_name: String?,
    @SerializedName("category_icon")
    private val category_icon: String?,
    @SerializedName("fonts")
    val fonts: List<FontItem>,
    @SerializedName("version")
    private val version: Int,
    @SerializedName("isPro")
    private val isPro: Boolean
) {
    /** The package's category name, which is also the folder its fonts are unpacked to. */
    val categoryName: String?
        get() = category_name

    val packageId: Int
        get() = id
}
