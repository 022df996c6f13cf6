/*
 * Holds one mosaic effect's ids, image and asset paths, thumbnail, active and download state, and
 * pro flags. Equality and hashing cover every field, including the body-declared downloading flag.
 * The secondary constructor keeps remoteId and modelId and leaves names and paths null. It sets
 * showDownloadIcon, isPro, showPro and isNew false and version to 1. Because active,
 * showDownloadIcon and downloading are var and feed hashCode, changing them while the object is a
 * hash key changes its hash.
 */
package unnamed

class MosaicDrawModel(
  val remoteId: Int,
  val modelId: Int,
  val modelName: String?,
  val imgPath: String?,
  val assetLocation: String?,
  val thumbnail: String?,
  var active: Boolean,
  var showDownloadIcon: Boolean,
  val type: EffectType,
  val isPro: Boolean,
  val showPro: Boolean,
  val version: Int,
  val isNew: Boolean
) : ImageOptions(remoteId) {

  constructor(
    remoteId: Int,
    modelId: Int,
    active: Boolean,
    type: EffectType
  ) : this(remoteId, modelId, null, null, null, null, active, false, type, false, false, 1, false)

  var downloading: Boolean = false

  /**
   * Checks this class's fields only; super.equals is not called.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MosaicDrawModel) return false

    if (remoteId != other.remoteId) return false
    if (modelId != other.modelId) return false
    if (modelName != other.modelName) return false
    if (imgPath != other.imgPath) return false
    if (assetLocation != other.assetLocation) return false
    if (thumbnail != other.thumbnail) return false
    if (active != other.active) return false
    if (showDownloadIcon != other.showDownloadIcon) return false
    if (downloading != other.downloading) return false
    if (type != other.type) return false
    if (isPro != other.isPro) return false
    if (showPro != other.showPro) return false
    if (version != other.version) return false
    if (isNew != other.isNew) return false

    return true
  }

  /**
   * Uses multiplier 31 in equals order; nulls add 0, booleans 1 or 0. Example: remoteId 3, modelId
   * 4 give 31*3+4 = 97.
   */
  override fun hashCode(): Int {
    var result = remoteId
    result = 31 * result + modelId
    result = 31 * result + (modelName?.hashCode() ?: 0)
    result = 31 * result + (imgPath?.hashCode() ?: 0)
    result = 31 * result + (assetLocation?.hashCode() ?: 0)
    result = 31 * result + (thumbnail?.hashCode() ?: 0)
    result = 31 * result + (if (active) 1 else 0)
    result = 31 * result + (if (showDownloadIcon) 1 else 0)
    result = 31 * result + (if (downloading) 1 else 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + (if (isPro) 1 else 0)
    result = 31 * result + (if (showPro) 1 else 0)
    // For an Int, hashCode() is the value itself, so version adds directly.
    result = 31 * result + version.hashCode()
    result = 31 * result + (if (isNew) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "MosaicDrawModel(remoteId=$remoteId, modelId=$modelId, modelName=$modelName, imgPath=$imgPath, " +
        "assetLocation=$assetLocation, thumbnail=$thumbnail, active=$active, showDownloadIcon=$showDownloadIcon, " +
        "downloading=$downloading, type=$type, isPro=$isPro, showPro=$showPro, version=$version, isNew=$isNew)"
  }

}
