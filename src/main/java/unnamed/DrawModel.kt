/*
 * Holds one drawing effect's ids, names, asset paths, pro and new flags, and stroke settings.
 * Equality and hashing cover every field, including the body-declared downloading flag. The
 * secondary constructor builds an entry with remoteId -1, no names or paths, not pro, version 1,
 * stroke size 5 to 60 with default 20, opacity 255 and spacing 1.2. The fields active,
 * showDownloadIcon, downloading, defaultStrokeSize and defaultOpacitySize are var and feed
 * hashCode. Changing them while the object is a hash set member or map key changes its hash.
 */
package unnamed

class DrawModel(
  val remoteId: Int,
  val modelId: Int,
  val modelName: String?,
  val thumbnail: String?,
  val thumbLoc: String?,
  var active: Boolean,
  var showDownloadIcon: Boolean,
  val type: EffectType,
  val location: String?,
  val assetLocation: String?,
  val numOfImg: Int,
  val isPro: Boolean,
  val showPro: Boolean,
  val version: Int,
  val maxStrokeSize: Float,
  val minStrokeSize: Float,
  var defaultStrokeSize: Float,
  var defaultOpacitySize: Float,
  val spacing: Float,
  val isNew: Boolean,
) : ImageOptions(remoteId) {

  constructor(
    modelId: Int,
    active: Boolean,
    type: EffectType
  ) : this(
    remoteId = -1,
    modelId = modelId,
    modelName = null,
    thumbnail = null,
    thumbLoc = null,
    active = active,
    showDownloadIcon = false,
    type = type,
    location = null,
    assetLocation = null,
    numOfImg = 0,
    isPro = false,
    showPro = false,
    version = 1,
    maxStrokeSize = 60.0f,
    minStrokeSize = 5.0f,
    defaultStrokeSize = 20.0f,
    defaultOpacitySize = 255.0f,
    spacing = 1.2f,
    isNew = false
  )

  /**
   * Not a constructor parameter, yet it takes part in equals, hashCode and toString; it starts
   * false.
   */
  var downloading: Boolean = false

  /**
   * Compares every field of this class one by one; super.equals is never consulted, so
   * ImageOptions contributes only through remoteId.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DrawModel) return false

    if (remoteId != other.remoteId) return false
    if (modelId != other.modelId) return false
    if (modelName != other.modelName) return false
    if (thumbnail != other.thumbnail) return false
    if (thumbLoc != other.thumbLoc) return false
    if (active != other.active) return false
    if (showDownloadIcon != other.showDownloadIcon) return false
    if (downloading != other.downloading) return false
    if (type != other.type) return false
    if (location != other.location) return false
    if (assetLocation != other.assetLocation) return false
    if (numOfImg != other.numOfImg) return false
    if (isPro != other.isPro) return false
    if (showPro != other.showPro) return false
    if (version != other.version) return false
    // Float fields use compareTo, a total order, so NaN matches NaN and 0.0f differs from -0.0f,
    // consistent with Float.hashCode below.
    if (maxStrokeSize.compareTo(other.maxStrokeSize) != 0) return false
    if (minStrokeSize.compareTo(other.minStrokeSize) != 0) return false
    if (defaultStrokeSize.compareTo(other.defaultStrokeSize) != 0) return false
    if (defaultOpacitySize.compareTo(other.defaultOpacitySize) != 0) return false
    if (spacing.compareTo(other.spacing) != 0) return false
    if (isNew != other.isNew) return false

    return true
  }

  /**
   * Folds the fields in the same order as equals with multiplier 31; a null adds 0 and a boolean
   * adds 1 or 0. Example: remoteId 1 and modelId 2 give 31*1+2 = 33 after two steps.
   */
  override fun hashCode(): Int {
    var result = remoteId
    result = 31 * result + modelId
    result = 31 * result + (modelName?.hashCode() ?: 0)
    result = 31 * result + (thumbnail?.hashCode() ?: 0)
    result = 31 * result + (thumbLoc?.hashCode() ?: 0)
    result = 31 * result + (if (active) 1 else 0)
    result = 31 * result + (if (showDownloadIcon) 1 else 0)
    result = 31 * result + (if (downloading) 1 else 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + (assetLocation?.hashCode() ?: 0)
    result = 31 * result + numOfImg
    result = 31 * result + (if (isPro) 1 else 0)
    result = 31 * result + (if (showPro) 1 else 0)
    result = 31 * result + version
    result = 31 * result + maxStrokeSize.hashCode()
    result = 31 * result + minStrokeSize.hashCode()
    result = 31 * result + defaultStrokeSize.hashCode()
    result = 31 * result + defaultOpacitySize.hashCode()
    result = 31 * result + spacing.hashCode()
    result = 31 * result + (if (isNew) 1 else 0)
    return result
  }

  /**
   * Lists every field, downloading included, in the same order as equals.
   */
  override fun toString(): String {
    return "DrawModel(remoteId=$remoteId, modelId=$modelId, modelName=$modelName, thumbnail=$thumbnail, " +
        "thumbLoc=$thumbLoc, active=$active, showDownloadIcon=$showDownloadIcon, downloading=$downloading, " +
        "type=$type, location=$location, assetLocation=$assetLocation, numOfImg=$numOfImg, isPro=$isPro, " +
        "showPro=$showPro, version=$version, maxStrokeSize=$maxStrokeSize, minStrokeSize=$minStrokeSize, " +
        "defaultStrokeSize=$defaultStrokeSize, defaultOpacitySize=$defaultOpacitySize, spacing=$spacing, " +
        "isNew=$isNew)"
  }

}
