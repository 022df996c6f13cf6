package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A MediaStore folder (bucket): its name, bucket id, the uri of its newest file as cover, its
 * path and how many files of the queried type it holds.
 */
data class FolderModel(
    @SerializedName("folderName") val name: String,
    @SerializedName("folderId") val id: Long,
    @SerializedName("folderCover") val coverUri: String,
    @SerializedName("folderPath") val path: String,
    @SerializedName("folderCount") val count: Int,
)
