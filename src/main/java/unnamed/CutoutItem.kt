package unnamed

/**
 * A background effect of the background effect screen (see BackgroundEffectResponse): its back
 * and front layers (backPath, frontPath, under fileName's folder once downloaded), thumbnail and
 * state. type 1 is an effect, 2 the "no effect" item at the head of the first category.
 */
class CutoutItem(
    val id: Int,
    val name: String?,
    /**
     * The pack's zip, e.g. bgeffect/7.zip.
     */
    val fileName: String,
    val backPath: String?,
    val frontPath: String?,
    val thumbnailUrl: String?,
    val thumbPath: String?,
    /**
     * The pack's download URL.
     */
    val url: String?,
    val category: String,
    val isPremium: Boolean,
    val version: Int,
    @set:JvmName("setSelectedValue")
    var selected: Boolean,
    var isLocked: Boolean,
    var needsDownload: Boolean,
    val type: Int
) : ImageOptions(id) {
    var downloading: Boolean = false
    @set:JvmName("setDownloadedValue")
    var downloaded: Boolean = false

    // The same state under the names the cutout screen (smart backgrounds) uses.
    val modelId: Int get() = id
    val filePath: String get() = fileName

    /**
     * The pack's folder (fileName without its extension).
     */
    val path: String get() = fileName.substringBeforeLast('.')
    val bgPath: String get() = backPath.orEmpty()
    val maskPath: String? get() = frontPath
    val bgLight: String get() = backPath.orEmpty()
    val bgDark: String? get() = frontPath
    val smartBg: Boolean get() = isPremium
    val categoryLabel: String? get() = category
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
    var isMissing: Boolean
        get() = needsDownload
        set(value) {
            needsDownload = value
        }
    var isLoading: Boolean
        get() = downloading
        set(value) {
            downloading = value
        }
    var isDownloaded: Boolean
        get() = downloaded
        set(value) {
            downloaded = value
        }

    // The pro state under the names of the background effect pages' plan observer (ChangeObserver 5).
    val isPro: Boolean get() = isPremium
    var showPro: Boolean
        get() = isLocked
        set(value) {
            isLocked = value
        }
}
