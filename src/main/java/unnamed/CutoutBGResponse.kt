/*
 * Gson model of one cutout-background entry, which toItem turns into a CutoutModel for a given
 * category. toItem replaces null strings with empty ones and marks a pro entry as pro only while
 * the effect engine is not enabled. It also flags an entry for download when its folder is missing
 * under authKey. Equality and hashing cover all seven fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

class CutoutBGResponse {

    /**
     * These defaults of 0, null and false remain when the JSON omits a field.
     */
    @SerializedName("id")
    var cutoutId: Int = 0

    @SerializedName("image")
    var imageUrl: String? = null

    @SerializedName("is_pro")
    var isPro: Boolean = false

    @SerializedName("modified_date_timestamp")
    var modifiedDateTimestamp: Int = 0

    @SerializedName("name")
    var cutoutName: String? = null

    @SerializedName("thumbnail")
    var thumbnailUrl: String? = null

    @SerializedName("version")
    var version: Int = 0

    override fun toString(): String {
        return "CutoutBGResponse(id=$cutoutId, image=$imageUrl, isPro=$isPro, modifiedDateTimestamp=$modifiedDateTimestamp, name=$cutoutName, thumbnail=$thumbnailUrl, version=$version)"
    }

    fun toItem(category: String): CutoutModel {
        val id = this.cutoutId
        val cutoutImg = this.imageUrl
        // A non-pro entry never consults the engine. For a pro entry, a missing engine makes the
        // !! throw, which is caught and counts as pro.
        val isPro = this.isPro && (try {
            !(EffectModuleLoader.engine!!.isEnabled())
        } catch (e: Exception) {
            true
        })
        val modifiedDateTimestamp = this.modifiedDateTimestamp
        val nameText = this.cutoutName
        val thumbUrl = this.thumbnailUrl
        val version = this.version
        // Relative path, for example cutouts/bg/12 for id 12. The download check below looks at
        // the same relative location under authKey.
        val path = "cutouts/bg/${this.cutoutId}"
        // Checked on the file system at each call, so the icon reflects the state at the moment of
        // conversion.
        val shouldDownload = !File(EffectModuleLoader.authKey + "/cutouts/bg/" + this.cutoutId).exists()
        return CutoutModel(
            id,
            cutoutImg.orEmpty(),
            isPro,
            modifiedDateTimestamp,
            nameText.orEmpty(),
            thumbUrl.orEmpty(),
            version,
            category,
            path,
            showDownloadIcon = shouldDownload
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CutoutBGResponse) return false

        // Every field is compared, so two entries with the same id but a different version are
        // unequal.
        if (cutoutId != other.cutoutId) return false
        if (imageUrl != other.imageUrl) return false
        if (isPro != other.isPro) return false
        if (modifiedDateTimestamp != other.modifiedDateTimestamp) return false
        if (cutoutName != other.cutoutName) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (version != other.version) return false

        return true
    }

    /**
     * A null imageUrl, cutoutName or thumbnailUrl contributes 0 to the hash, matching equals,
     * which tolerates the same nulls.
     */
    override fun hashCode(): Int {
        var result = cutoutId
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + modifiedDateTimestamp
        result = 31 * result + (cutoutName?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + version
        return result
    }
}
