/*
 * Gson-mapped font path and text size, read from the font_path and text_size keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PatternModel(
    @field:SerializedName("font_path")
    val fontPath: String,
    @field:SerializedName("text_size")
    val textSize: Float
)
