package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One font of a font package: the name shown in the font list and the font file inside the
 * package's folder. The two need not match, e.g. "Daniel" is "daniel.ttf".
 */
data class FontItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("file_name")
    val fileName: String
)
