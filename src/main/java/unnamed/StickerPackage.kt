/*
 * Sticker pack description read from JSON by Gson, with each field mapped to its snake_case key.
 * The nullable fields allow those keys to hold null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class StickerPackage (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("grid_span")
    val grid_span: Int,
    @SerializedName("num_of_sticker")
    val num_of_sticker: Int,
    @SerializedName("bg_color")
    val bg_color: String?,
    @SerializedName("assets_zip")
    val assets_zip: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("is_pro")
    val is_pro: Boolean,
    @SerializedName("version")
    val version: Int,
    @SerializedName("stickers")
    val stickers: List<String>,
    @SerializedName("stickers_v2")
    val stickers_v2: List<Sticker>?,
    @SerializedName("modified_date_timestamp")
    val modified_date: Long?
){
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var sortOrder: Int = 0
}
