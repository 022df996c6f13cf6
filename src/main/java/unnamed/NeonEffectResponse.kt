/*
 * Gson-mapped neon effect record. toEffectModel turns it into an EffectItem whose asset names all
 * derive from the id. Its download flag depends on whether the zip exists on disk, and its lock
 * depends on isPro and the engine state. equals and hashCode use every field, and toString lists
 * them all.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

class NeonEffectResponse {
  @JvmField
  @SerializedName("id")
  var id: Int = 0

  @JvmField
  @SerializedName("name")
  var name: String? = null

  @JvmField
  @SerializedName("assets_zip")
  var assetsZip: String? = null

  @JvmField
  @SerializedName("thumbnail")
  var thumbnail: String? = null

  @JvmField
  @SerializedName("is_pro")
  var isPro: Boolean = false

  @JvmField
  @SerializedName("version")
  var version: Int = 0

  @JvmField
  @SerializedName("modified_date_timestamp")
  var modifiedDateTimestamp: Long? = null

  fun toEffectModel(subtitle: String): EffectItem {
    // For id 7 the names are neon/7.zip, neon/7/back, neon/7/front and neon/7/thumbnail.
    val glsFileName = "neon/$id.zip"
    val backgroundImageName = "neon/$id/back"
    val foregroundImageName = "neon/$id/front"
    val thumbnailImageName = "neon/$id/thumbnail"
    // A download is needed when no zip exists under the EffectModuleLoader.authKey directory, e.g.
    // <authKey>/neon/7.zip.
    val isNeedToDownload = !File("${EffectModuleLoader.authKey}/neon/$id.zip").exists()
    // Pro items are locked unless the engine reports enabled. A missing engine or any exception in
    // the check leaves them locked, and free items are never locked.
    val isLock = if (isPro) {
      try {
        !EffectModuleLoader.engine?.isEnabled()!!
      } catch (ignore: Exception) {
        true
      }
    } else {
      false
    }

    return EffectItem(
      id,
      name, subtitle,
      glsFileName,
      backgroundImageName,
      foregroundImageName,
      assetsZip, thumbnail, thumbnailImageName,
      isPro,
      isLock, isNeedToDownload
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NeonEffectResponse) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (assetsZip != other.assetsZip) return false
    if (thumbnail != other.thumbnail) return false
    if (isPro != other.isPro) return false
    if (version != other.version) return false
    if (modifiedDateTimestamp != other.modifiedDateTimestamp) return false

    return true
  }

  /**
   * A 31-multiplier hash over the same fields that equals compares, with null fields adding 0.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (assetsZip?.hashCode() ?: 0)
    result = 31 * result + (thumbnail?.hashCode() ?: 0)
    result = 31 * result + (if (isPro) 1 else 0)
    result = 31 * result + version
    result = 31 * result + (modifiedDateTimestamp?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "NeonEffectResponse(id=$id, name=$name, assets_zip=$assetsZip, thumbnail=$thumbnail, is_pro=$isPro, version=$version, modified_date=$modifiedDateTimestamp)"
  }
}
