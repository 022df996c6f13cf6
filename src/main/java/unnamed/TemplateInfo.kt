package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The info.json of a template folder (loadTemplateJson): the frame and background file names,
 * the frame's size, and the box inside it where the user's photo shows (its size and offset, in
 * the frame's pixels). The frame is drawn over the photo; the background, when there is one, under
 * it.
 */
data class TemplateInfo(
    @SerializedName("frame_file_name") val frameFileName: String?,
    @SerializedName("background_file_name") val backgroundFileName: String?,
    @SerializedName("width") val width: Float,
    @SerializedName("height") val height: Float,
    @SerializedName("box_width") val boxWidth: Float,
    @SerializedName("box_height") val boxHeight: Float,
    @SerializedName("offset_x") val offsetX: Float,
    @SerializedName("offset_y") val offsetY: Float
) {
    fun frameFileName(): String? = frameFileName

    fun backgroundFileName(): String? = backgroundFileName

    fun boxWidth(): Float = boxWidth

    fun boxHeight(): Float = boxHeight

    fun offsetX(): Float = offsetX

    fun offsetY(): Float = offsetY
}
