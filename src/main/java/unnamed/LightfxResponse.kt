/*
 * Gson model of one light-effect entry, which toItem turns into a MenuItemModel for a given
 * category. toItem maps the numeric blend mode through blendModeFromIndex, builds the lightfx/<id>
 * path, flags a download when that folder is missing under authKey, and carries both the raw pro
 * flag and a lock flag. Equality and hashing cover all eight fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

class LightfxResponse {
    @SerializedName("id")
    var lightfxId: Int = 0

    @SerializedName("name")
    var lightfxName: String? = null

    @SerializedName("blend_mode")
    var blendMode: Int = 0

    @SerializedName("image")
    var imageUrl: String? = null

    @SerializedName("thumbnail")
    var thumbnailUrl: String? = null

    @SerializedName("is_pro")
    var isPro: Boolean = false

    @SerializedName("version")
    var version: Int = 0

    /**
     * Nullable, unlike the other numbers, so a missing timestamp stays null and hashes as 0.
     */
    @SerializedName("modified_date_timestamp")
    var modifiedDateTimestamp: Long? = null

    override fun toString(): String {
        return "LightfxResponse(id=$lightfxId, name=$lightfxName, blend_mode=$blendMode, image=$imageUrl, thumbnail=$thumbnailUrl, is_pro=$isPro, version=$version, modified_date=$modifiedDateTimestamp)"
    }

    fun toItem(category: String): MenuItemModel {
        val id = this.lightfxId
        val title = this.lightfxName
        val path = "lightfx/${this.lightfxId}"
        // Unlike the cutout model, a null title, image or thumbnail is passed through as null.
        val remoteImg = this.imageUrl
        val remoteThumb = this.thumbnailUrl
        // Passed unchanged next to isLocked, so a pro entry with an enabled engine has isPro true
        // and isLocked false.
        val isPro = this.isPro
        val blendMode = LayoutShrinkHelper.blendModeFromIndex(this.blendMode)
        val shouldDownload = !File(EffectModuleLoader.authKey + "/lightfx/" + this.lightfxId).exists()
        // Only a pro entry can be locked, and only while the engine is not enabled. A missing
        // engine throws on the !!, which is caught and counts as locked.
        val isLocked = this.isPro && (try {
            !(EffectModuleLoader.engine!!.isEnabled())
        } catch (e: Exception) {
            true
        })
        return MenuItemModel(
            id,
            category,
            title,
            path,
            remoteImg,
            remoteThumb,
            shouldDownload,
            blendMode,
            isPro,
            isLocked
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightfxResponse) return false

        if (lightfxId != other.lightfxId) return false
        if (lightfxName != other.lightfxName) return false
        if (blendMode != other.blendMode) return false
        if (imageUrl != other.imageUrl) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (isPro != other.isPro) return false
        if (version != other.version) return false
        if (modifiedDateTimestamp != other.modifiedDateTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lightfxId
        result = 31 * result + (lightfxName?.hashCode() ?: 0)
        result = 31 * result + blendMode
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + version
        // Long.hashCode folds the high and low 32 bits together.
        result = 31 * result + (modifiedDateTimestamp?.hashCode() ?: 0)
        return result
    }
}
