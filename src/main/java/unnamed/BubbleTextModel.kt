package unnamed

/**
 * The id also goes to ImageOptions. Only isActive, showDownloadIcon and downloading can change
 * after construction. Equality and hashCode include them too, so toggling one changes how the
 * model compares.
 */
data class BubbleTextModel(
    val model_id: Int,
    val patternType: Int,
    val padding: Float,
    val minLine: Int,
    val assetLocation: String?,
    val location: String?,
    val alignment: String,
    val outerBitmapPath: String?,
    val innerBitmapPath: String?,
    val thumPath: String?,
    val thumbLoc: String?,
    val patternList: MutableList<PatternModel>,
    var isActive: Boolean,
    var showDownloadIcon: Boolean,
    var downloading: Boolean,
    val isPro: Boolean,
    val showPro: Boolean,
    val isNew: Boolean
) : ImageOptions(model_id) {

    /** model_id, as the bubble text lists compare it. */
    val modelId: Int get() = model_id

    /** The text shown in the bubble; the bubble text screen sets it. */
    var text: String = "Double Tap Here\nTo Change\nThe Text"

    /** Opacities, 0 to 255, of the bubble's images and of its text. */
    var bubbleAlpha: Int = 255
    var textAlpha: Int = 255

    /** isActive, as the bubble download reads it. */
    var active: Boolean
        get() = isActive
        @JvmName("setActiveFlag")
        set(value) {
            isActive = value
        }

    /**
     * A style as the bubble list builds it from the stored BubbleText rows: the pack's zip url and
     * local zip path, the outer, inner and thumbnail images inside the unpacked pack, the line
     * patterns, and whether it is pro and still locked.
     */
    constructor(
        id: Int,
        patternType: Int,
        padding: Float,
        minLine: Int,
        assetsZipFile: String?,
        zipFilePath: String?,
        outTemplatePath: String?,
        innTemplatePath: String?,
        thumbnail: String?,
        thumbnailPath: String?,
        patterns: List<PatternModel>,
        isPro: Boolean,
        isLocked: Boolean,
        showDownloadIcon: Boolean
    ) : this(
        id, patternType, padding, minLine, assetsZipFile, zipFilePath, outTemplatePath,
        innTemplatePath, thumbnail, thumbnailPath, ArrayList(patterns), showDownloadIcon, isPro, isLocked
    )

    // New models start with middle alignment and are neither active, downloading nor new.
    constructor(
        model_id: Int,
        patternType: Int,
        padding: Float,
        minLine: Int,
        assetLocation: String?,
        location: String?,
        outerBitmapPath: String?,
        innerBitmapPath: String?,
        thumPath: String?,
        thumbLoc: String?,
        patternList: ArrayList<PatternModel>,
        showDownloadIcon: Boolean,
        isPro: Boolean,
        showPro: Boolean
    ) : this(
        model_id,
        patternType,
        padding,
        minLine,
        assetLocation,
        location,
        "middle",
        outerBitmapPath,
        innerBitmapPath,
        thumPath,
        thumbLoc,
        patternList,
        false,
        showDownloadIcon,
        false,
        isPro,
        showPro,
        false
    )
}
