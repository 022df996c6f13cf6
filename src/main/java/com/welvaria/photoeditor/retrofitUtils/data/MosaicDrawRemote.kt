/*
 * Gson-mapped mosaic pattern with image and thumbnail locations, pro flag and version; the key
 * modified_date_timestamp fills modified_date.
 */
package com.welvaria.photoeditor.retrofitUtils.data

import com.google.gson.annotations.SerializedName


data class MosaicDrawRemote(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("is_pro") val is_pro: Boolean,
    @SerializedName("version") val version: Int,
    @SerializedName("modified_date_timestamp") val modified_date: Long?,
) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    var uuid: Int = 0
}
