package unnamed

/**
 * id is also passed to ImageOptions. showDownloadIcon has no default and must always be given.
 */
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
) : ImageOptions(id)
