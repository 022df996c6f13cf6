/*
 * Gson-mapped fit pack record whose snake_case constructor properties follow the JSON keys and
 * whose camelCase getters expose the same values under the names other code reads.
 */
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
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    @JvmField
    var order: Int = 0

    // The names the background module's DAO (FitDao) and sync (DatabaseUtils3) read.
    val numOfModels: Int get() = num_of_model
    val assetsZip: String? get() = assets_zip
    val isPro: Boolean get() = is_pro
    val fitBackgrounds: List<FitBackground>? get() = fits
    val modifiedDateTimestamp: Long? get() = modified_date
}
