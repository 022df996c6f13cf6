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
