/*
 * Describes one cutout background item: its remote URL and local path, pro and new flags, its
 * kind, and mutable UI state for selection, downloading and whether a download icon shows.
 */
package unnamed

data class CutoutBg(
    val id: Int,
    val bgImageUrl: String,
    val isPro: Boolean,
    val modifiedDateTimestamp: Int,
    val name: String,
    val thumbnail: String,
    val version: Int,
    val category: String,
    val bgImagePath: String,
    var active: Boolean = false,
    val showPro: Boolean = false,
    var showDownloadIcon: Boolean,
    var downloading: Boolean = false,
    val isNew: Boolean = false,
    val type: CutoutBgItemType = CutoutBgItemType.BG_IMAGE
) : ButtonInfo(id) {

    // The same state under the names the cutout screen's view model and download use.
    val modelId: Int get() = id
    val filePath: String get() = bgImagePath
    /**
     * Returns the whole bgImagePath, the same value as filePath, not only its last segment.
     */
    val fileName: String get() = bgImagePath
    val url: String get() = bgImageUrl
    var isSelected: Boolean
        get() = active
        set(value) {
            active = value
        }
    var isLoading: Boolean
        get() = downloading
        set(value) {
            downloading = value
        }
    var isMissing: Boolean
        get() = showDownloadIcon
        set(value) {
            showDownloadIcon = value
        }
    /**
     * isDownloaded and isMissing are inverse views of one flag: setting isDownloaded = true stores
     * showDownloadIcon = false, so isMissing then reads false.
     */
    var isDownloaded: Boolean
        get() = !showDownloadIcon
        set(value) {
            showDownloadIcon = !value
        }
}
