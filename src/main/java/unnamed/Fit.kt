package unnamed

import com.google.gson.annotations.SerializedName

data class Fit(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("num_of_model") val num_of_model: Int,
    @SerializedName("assets_zip") val assets_zip: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("is_pro") val is_pro: Boolean,
    @SerializedName("version") val version: Int,
    @SerializedName("fit_backgrounds") val fits: List<FitBackground>?,
    @SerializedName("modified_date_timestamp") val modified_date: Long?
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts at 0.
     */
    var order: Int = 0
}
