package unnamed

import com.google.gson.annotations.SerializedName

/**
 * An audio file of the media picker (MediaStore Audio): the picker shows its duration and the audio
 * placeholder in place of a picture. The SerializedName keys fix the JSON field names, as for
 * ImageModel and VideoModel.
 */
data class AudioModel(
    @SerializedName("audioTitle") override val title: String,
    @SerializedName("audioUri") override val uri: String,
    @SerializedName("audioSize") override val size: Long,
    @SerializedName("audioPath") override val path: String?,
    @SerializedName("audioDuration") val duration: Long,
) : SelectableFile(title, uri, size, path)
