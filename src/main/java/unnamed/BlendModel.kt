package unnamed

import android.graphics.Bitmap

/**
 * Represents a single blend-mode entry.
 *
 * @property blendMode The blend mode applied when this model is active.
 * @property intensity Intensity of the blend.
 * @property active Whether this model is the currently selected one.
 */
class BlendModel(
    val modelId: Int,
    val categoryName: String?,
    val modelName: String?,
    val imgPath: String,
    val assetPath: String,
    val blendMode: BlendMode2,
    val intensity: Float,
    val thumbnail: String?,
    var showDownloadIcon: Boolean,
    val isPro: Boolean,
) : ImageOptions(modelId) {
    /**
     * active, downloading and isNew sit outside the constructor but still take part in equals and
     * hashCode. Changing active, downloading or showDownloadIcon changes the hash, so don't mutate
     * an instance held in a hash set or map key.
     */
    var active: Boolean = false
    @set:JvmName("setDownloadingValue")
    var downloading: Boolean = false
    val isNew: Boolean = false

    // The same state under the names the double exposure view model uses.
    var isSelected: Boolean
        get() = active
        set(value) {
            active = value
        }
    var isDownloading: Boolean
        get() = downloading
        set(value) {
            downloading = value
        }
    var showDownload: Boolean
        get() = showDownloadIcon
        set(value) {
            showDownloadIcon = value
        }

    // The double exposure screen's working state of this blend image (its "layer").

    /**
     * The blend image as decoded for the screen, whether it was adjusted there, and the blend
     * state last captured for it.
     */
    var blendPreviewBitmap: Bitmap? = null
    var adjusted: Boolean = false
    var blendState: ImageBlendingConfiguration? = null

    /**
     * The image's file under the packs' root.
     */
    val overlayUri: String get() = DEModuleLoader.authKey + "/" + imgPath
    val overlayImageHeight: Int get() = blendPreviewBitmap?.height ?: 0
    val overlayImageWidth: Int get() = blendPreviewBitmap?.width ?: 0
    val blendBitmap: Bitmap? get() = blendPreviewBitmap

    /**
     * A copy of this blend image with the given working state.
     */
    fun copy(
        blendPreviewBitmap: Bitmap? = this.blendPreviewBitmap,
        adjusted: Boolean = this.adjusted,
        blendState: ImageBlendingConfiguration? = this.blendState
    ): BlendModel {
        val copy = BlendModel(modelId, categoryName, modelName, imgPath, assetPath, blendMode, intensity, thumbnail, showDownloadIcon, isPro)
        copy.active = active
        copy.downloading = downloading
        copy.blendPreviewBitmap = blendPreviewBitmap
        copy.adjusted = adjusted
        copy.blendState = blendState
        return copy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlendModel) return false

        if (modelId != other.modelId) return false
        if (categoryName != other.categoryName) return false
        if (modelName != other.modelName) return false
        if (imgPath != other.imgPath) return false
        if (assetPath != other.assetPath) return false
        if (blendMode != other.blendMode) return false
        // compareTo gives a total order, so NaN equals NaN and 0.0f differs from -0.0f, matching
        // intensity.hashCode below.
        if (intensity.compareTo(other.intensity) != 0) return false
        if (thumbnail != other.thumbnail) return false
        if (active != other.active) return false
        if (showDownloadIcon != other.showDownloadIcon) return false
        if (downloading != other.downloading) return false
        if (isPro != other.isPro) return false
        if (isNew != other.isNew) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal objects hash equally; add any new
        // field to both.
        var result = modelId
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (modelName?.hashCode() ?: 0)
        result = 31 * result + imgPath.hashCode()
        result = 31 * result + assetPath.hashCode()
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + intensity.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (if (showDownloadIcon) 1 else 0)
        result = 31 * result + (if (downloading) 1 else 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The label category_name differs from the property name.
        return "BlendModel(modelId=$modelId, category_name=$categoryName, modelName=$modelName, imgPath=$imgPath, assetPath=$assetPath, blendMode=$blendMode, intensity=$intensity, thumbnail=$thumbnail, active=$active, showDownloadIcon=$showDownloadIcon, downloading=$downloading, isPro=$isPro, isNew=$isNew)"
    }
}
