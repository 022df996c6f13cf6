/*
 * Gson-serializable query settings for listing media: an optional type and folder, sorted by
 * modification date in descending order unless set otherwise; toString prints all four fields in
 * braces.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MediaFolderQuery(
    @SerializedName("mediaType")
    var mediaType: MediaType? = null,
    @SerializedName("folderName")
    var folderName: String? = null,
    @SerializedName("sortMode")
    var sortMode: SortOrder = SortOrder.BY_DATE_MODIFIED,
    @SerializedName("sortOrder")
    var sortOrder: SortOrder2 = SortOrder2.DESC,
) {
    override fun toString(): String =
        "{mediaType: $mediaType folderName: $folderName sortMode: $sortMode sortOrder: $sortOrder}"
}
