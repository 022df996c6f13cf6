package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one filter of a pack, as the content server lists it under a category. intensity
 * is a percentage; null means full strength.
 */
data class FilterModel(
    @SerializedName("id") val filterId: Int,
    @SerializedName("name") val filterName: String,
    @SerializedName("intensity") val intensity: Float?,
    @SerializedName("assets_zip") val assetsZip: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("is_pro") val isPro: Boolean,
    @SerializedName("version") val version: Int,
    @SerializedName("modified_date_timestamp") val modifiedDate: Long?
)
