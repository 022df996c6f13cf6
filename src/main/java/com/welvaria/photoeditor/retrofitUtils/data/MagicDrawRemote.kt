/*
 * Gson-mapped remote drawing style: stroke size range and defaults, spacing, opacity, asset zip
 * and thumbnail locations, pro flag and version. Nullable fields read as null when their JSON key
 * is absent, and the key modified_date_timestamp fills modified_date.
 */
package com.welvaria.photoeditor.retrofitUtils.data

import com.google.gson.annotations.SerializedName


data class MagicDrawRemote(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("num_of_image") val num_of_image: Int,
    @SerializedName("draw_type") val draw_type: Int,
    @SerializedName("spacing") val spacing: Float?,
    @SerializedName("assets_zip") val assets_zip: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("max_stroke_size") val max_stroke_size: Float?,
    @SerializedName("min_stroke_size") val min_stroke_size: Float?,
    @SerializedName("default_stroke_size") val default_stroke_size: Float?,
    @SerializedName("default_opacity_size") val default_opacity_size: Float?,
    @SerializedName("is_pro") val is_pro: Boolean,
    @SerializedName("version") val version: Int,
    @SerializedName("modified_date_timestamp") val modified_date: Long?,
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts at 0.
     */
    var uuid: Int = 0
}
