/*
 * Model of one fit background pack for the fit list, whose remote id also goes to the ImageOptions
 * constructor. The primary constructor takes every field, and the two shorter constructors chain
 * down to it with empty values for the rest. items reads the pack's entries from the first element
 * of fits. equals, hashCode and toString are written out over all sixteen properties, mutable
 * flags included.
 */
package unnamed

class FitModel(
    remoteId: Int, modelId: Int, modelName: String?, thumbnail: String?, assetPath: String?,
    isActive: Boolean, type: Int?, packageName: String?, numberOfModel: Int, bgDrawable: Int?,
    fits: List<Fit>, showDownloadIcon: Boolean, downloading: Boolean,
    canExplore: Boolean, isPro: Boolean, isNew: Boolean
) : ImageOptions(remoteId) {

    /**
     * Stored here as well as handed to ImageOptions; the shorter constructors set it to -1.
     */
    val remoteId: Int = remoteId

    val modelId: Int = modelId

    @JvmField
    val modelName: String? = modelName // name of the fit

    @JvmField
    val thumbnail: String? = thumbnail

    /**
     * path turns a null assetPath into the four-letter text null.
     */
    val assetPath: String? = assetPath

    /**
     * isActive, showDownloadIcon, downloading and canExplore are mutable yet take part in equals
     * and hashCode, so changing one changes the hash of an instance already held in a hash-based
     * set or map.
     */
    @JvmField
    var isActive: Boolean = isActive

    @JvmField
    val type: Int? = type

    val packageName: String? = packageName

    val numberOfModel: Int = numberOfModel

    @JvmField
    val bgDrawable: Int? = bgDrawable

    val fits: List<Fit> = fits

    @JvmField
    var showDownloadIcon: Boolean = showDownloadIcon

    @JvmField
    var downloading: Boolean = downloading

    @JvmField
    var canExplore: Boolean = canExplore

    @JvmField
    val isPro: Boolean = isPro

    @JvmField
    val isNew: Boolean = isNew

    /**
     * A pack's folder under the files root's bg/ once downloaded (its assetPath), and its
     * backgrounds: fits holds the pack itself (FitModelCollectionRepo).
     */
    val path: String
        get() = assetPath.toString()
    /**
     * Only the first element of fits is read; an empty fits list, as the shorter constructors
     * build, gives an empty items list.
     */
    val items: List<FitPackageItem>
        get() = fits.firstOrNull()?.fits ?: emptyList()

    /**
     * Builds a pack with no download data: remote id -1, no thumbnail, asset path or package name,
     * zero models, an empty fits list, and the download, pro and new flags false.
     */
    constructor(
        modelId: Int, modelName: String?,
        isActive: Boolean, type: Int?, bgDrawable: Int?,
        canExplore: Boolean
    ) : this(
        -1,
        modelId,
        modelName,
        null,
        null,
        isActive,
        type,
        null,
        0,
        bgDrawable,
        ArrayList(),
        false,
        false,
        canExplore,
        false,
        false
    )

    /**
     * Same as the six-argument constructor with canExplore false.
     */
    constructor(modelId: Int, modelName: String?, isActive: Boolean, type: Int?, bgDrawable: Int?) : this(
        modelId,
        modelName,
        isActive,
        type,
        bgDrawable,
        false
    )

    /**
     * Compares all sixteen properties in declaration order and stops at the first difference; fits
     * is compared with the list's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FitModel) return false

        if (remoteId != other.remoteId) return false
        if (modelId != other.modelId) return false
        if (modelName != other.modelName) return false
        if (thumbnail != other.thumbnail) return false
        if (assetPath != other.assetPath) return false
        if (isActive != other.isActive) return false
        if (type != other.type) return false
        if (packageName != other.packageName) return false
        if (numberOfModel != other.numberOfModel) return false
        if (bgDrawable != other.bgDrawable) return false
        if (fits != other.fits) return false
        if (showDownloadIcon != other.showDownloadIcon) return false
        if (downloading != other.downloading) return false
        if (canExplore != other.canExplore) return false
        if (isPro != other.isPro) return false
        if (isNew != other.isNew) return false

        return true
    }

    /**
     * Mixes the same sixteen properties as equals, with null as 0 and each flag as 1 or 0;
     * remoteId -1 and modelId 3 give 31 * -1 + 3 = -28 after the second step, and overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = remoteId
        result = 31 * result + modelId
        result = 31 * result + (modelName?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (assetPath?.hashCode() ?: 0)
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + numberOfModel
        result = 31 * result + (bgDrawable?.hashCode() ?: 0)
        result = 31 * result + fits.hashCode()
        result = 31 * result + (if (showDownloadIcon) 1 else 0)
        result = 31 * result + (if (downloading) 1 else 0)
        result = 31 * result + (if (canExplore) 1 else 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        return result
    }

    /**
     * Lists all sixteen properties by name; fits appears through its list toString.
     */
    override fun toString(): String {
        return "FitModel(" +
                "remoteId=" + remoteId +
                ", modelId=" + modelId +
                ", modelName=" + modelName +
                ", thumbnail=" + thumbnail +
                ", assetPath=" + assetPath +
                ", isActive=" + isActive +
                ", type=" + type +
                ", packageName=" + packageName +
                ", numberOfModel=" + numberOfModel +
                ", bgDrawable=" + bgDrawable +
                ", fits=" + fits +
                ", showDownloadIcon=" + showDownloadIcon +
                ", downloading=" + downloading +
                ", canExplore=" + canExplore +
                ", isPro=" + isPro +
                ", isNew=" + isNew +
                ")"
    }

}

/** The fit background list's name for one of its entries. */
typealias FitItem = FitModel
