/*
 * Gson-mapped sticker package record in which each property reads the JSON key of the same name.
 * assetLocation, thumbnail and stickers are declared nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class StickerPackageModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("assetLocation")
    val assetLocation: String?,

    @SerializedName("pkgName")
    val pkgName: String,

    @SerializedName("gridSpan")
    val gridSpan: Int,

    @SerializedName("numOfSticker")
    val numOfSticker: Int,

    @SerializedName("bgColor")
    val bgColor: String,

    @SerializedName("isPro")
    val isPro: Boolean,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("version")
    val version: Int,

    @SerializedName("stickers")
    val stickers: List<Sticker>?
)
