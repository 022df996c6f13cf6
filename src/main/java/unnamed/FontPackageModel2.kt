/*
 * Gson-mapped font package record. JSON keys come from the SerializedName annotations, and the zip
 * and modified timestamp may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FontPackageModel2(
    @SerializedName("id")
    val id: Int,
    @SerializedName("assets_zip")
    val assetsZip: String?,
    @SerializedName("is_pro")
    val isPro: Boolean,
    @SerializedName("version")
    val version: Int,
    @SerializedName("fonts")
    val fonts: List<String>,
    @SerializedName("modified_date_timestamp")
    val modifiedDateTimestamp: Long?
) {
    /**
     * toString labels the class FontPackageModelRemote and uses the JSON key names.
     */
    override fun toString(): String =
        "FontPackageModelRemote(id=$id, assets_zip=$assetsZip, is_pro=$isPro, version=$version, fonts=$fonts, modified_date=$modifiedDateTimestamp)"
}
