/*
 * A font name and text size read by Gson from the JSON keys "font_name" and "text_size".
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class TextPattern(
    @SerializedName("font_name")
    val fontName: String?,

    @SerializedName("text_size")
    val textSize: Float
) {
    override fun toString(): String {
        return "Pattern(font_name=$fontName, text_size=$textSize)"
    }
}
