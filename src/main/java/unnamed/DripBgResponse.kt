/*
 * Models one drip background entry read from JSON by Gson field names and converts it into an
 * EffectConfigModel under a given category name. The path is keyed by id under drip/bg. The two
 * derived flags are computed at conversion time from whether a local file resolves and from the
 * effect engine's state. equals and hashCode cover every field, including the private ones.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DripBgResponse {
    @SerializedName("id")
    val id: Int = 0

    @SerializedName("name")
    val name: String? = null

    @SerializedName("blend_mode")
    private val blendMode: Int = 0

    @SerializedName("image")
    private val image: String? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("is_pro")
    private val isPro: Boolean = false

    @SerializedName("version")
    val version: Int = 0

    @SerializedName("modified_date_timestamp")
    val modifiedDateTimestamp: Long? = null

    fun toBackground(_catName: String): EffectConfigModel {
        // The sixth argument is true when resolveImagePath returns null for the authKey path; for
        // example, id 7 looks up <authKey>/drip/bg/7. The eighth argument is the lock flag
        // computed below.
        return EffectConfigModel(
            id,
            _catName,
            "drip/bg/$id",
            thumbnail,
            image,
            (AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/drip/bg/$id") == null),
            isPro,
            isPro && (try {
                // A pro item is locked when the engine is null, reports disabled, or throws during
                // the check. A non-pro item is never locked, because && short-circuits before the
                // check runs.
                !(EffectModuleLoader.engine?.isEnabled() ?: false)
            } catch (e: Exception) { true }),
            2
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DripBgResponse) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (blendMode != other.blendMode) return false
        if (image != other.image) return false
        if (thumbnail != other.thumbnail) return false
        if (isPro != other.isPro) return false
        if (version != other.version) return false
        if (modifiedDateTimestamp != other.modifiedDateTimestamp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + blendMode
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + version
        result = 31 * result + (modifiedDateTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DripBgResponse(id=$id, name=$name, blend_mode=$blendMode, image=$image, thumbnail=$thumbnail, is_pro=$isPro, version=$version, modified_date=$modifiedDateTimestamp)"
    }
}
