package unnamed

/**
 * The SerializedName keys fix the JSON field names, so renaming a property leaves the serialized
 * form unchanged.
 */
data class ImageModel(
    @SerializedName("imageTitle") private val title: String,
    @SerializedName("imageUri") private val uri: String,
    @SerializedName("imageSize") private val size: Long,
    @SerializedName("imagePath") private val path: String?,
    @SerializedName("imageWidth") val width: String?,
    @SerializedName("imageHeight") val height: String?,
) : SelectableFile(title, uri, size, path) {
    override fun getTitle(): String {
        return title
    }

    override fun getUri(): String {
        return uri
    }

    override fun getSize(): Long {
        return size
    }

    override fun getPath(): String? {
        return path
    }
}
