/*
 * Describes a selectable image for Gson, mapping each field to an image-prefixed JSON key; title,
 * uri, size and path override and pass through to SelectableFile.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ImageModel(
    @SerializedName("imageTitle") override val title: String,
    @SerializedName("imageUri") override val uri: String,
    @SerializedName("imageSize") override val size: Long,
    @SerializedName("imagePath") override val path: String?,
    @SerializedName("imageWidth") val width: String?,
    @SerializedName("imageHeight") val height: String?,
) : SelectableFile(title, uri, size, path)
