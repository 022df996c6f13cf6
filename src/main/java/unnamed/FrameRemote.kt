package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One frame of the content server's frame list, and a row of the background module's FrameRemote
 * table (FitDao, FrameRemoteInserter). The frame is a single image: `image` is its download link,
 * stored as "frame/<id>" under the files root.
 */
data class FrameRemote(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("is_pro")
    val isPro: Boolean,
    @SerializedName("version")
    val version: Int,
    @SerializedName("modified_date_timestamp")
    val modifiedDateTimestamp: Long?
) {
    /**
     * The table's row key. Declared in the body, so it is left out of equals, hashCode and copy; 0
     * is stored as NULL, so the database assigns it.
     */
    @JvmField
    var uuid: Int = 0
}

/** The frame API's name for its list entries. */
typealias FrameItem = FrameRemote

/** ItemDao's name for a frame row. */
typealias ItemEntry = FrameRemote

/** DatabaseUtils3's name for a frame row. */
typealias FrameEntry = FrameRemote

/** The fit pack list (Fit table) under the names of the background module's DAO and sync. */
typealias FitPack = Fit
