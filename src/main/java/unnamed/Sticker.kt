package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its property name, so a renamed property keeps its key.
 */
data class Sticker(
    @SerializedName("id")
    val id: Int,

    @SerializedName("thumbnail")
    val thumbnail: String,

    @SerializedName("filename")
    val filename: String
)

/** The sticker packs' name for a sticker. */
typealias StickerModel2 = Sticker
