/*
 * Gson-mapped blend item that toModel turns into a BlendModel for the editor. The stored int
 * blend_mode picks a BlendMode2 value, and the id fixes the local folder path. Whether that folder
 * exists and the subscription state decide the new and premium flags. equals, hashCode and
 * toString cover all nine fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

class BlendResponse(
    @SerializedName("id") private var id: Int,
    @SerializedName("name") private var name: String?,
    @SerializedName("blend_mode") private var blendMode: Int,
    @SerializedName("intensity") private var intensity: Float,
    @SerializedName("image") private var image: String?,
    @SerializedName("thumbnail") private var thumbnail: String?,
    @SerializedName("is_pro") private var isPro: Boolean,
    @SerializedName("version") private var version: Int,
    @SerializedName("modified_date_timestamp") private var modifiedDate: Long?
) {
    fun getId(): Int {
        return id
    }

    /**
     * Codes 2 to 15 map to their modes, and any other code, including 1, 0 or a negative one,
     * stays NORMAL. For example, blend_mode 6 gives OVERLAY and 16 gives NORMAL.
     */
    fun toModel(type: String): BlendModel {
        var blendModeM = BlendMode2.NORMAL
        when (blendMode) {
            2 -> blendModeM = BlendMode2.MULTIPLY
            3 -> blendModeM = BlendMode2.SCREEN
            4 -> blendModeM = BlendMode2.LIGHTEN
            5 -> blendModeM = BlendMode2.DARKEN
            6 -> blendModeM = BlendMode2.OVERLAY
            7 -> blendModeM = BlendMode2.ADD
            8 -> blendModeM = BlendMode2.DIFFERENCE
            9 -> blendModeM = BlendMode2.DIVIDE
            10 -> blendModeM = BlendMode2.EXCLUSION
            11 -> blendModeM = BlendMode2.COLOR_DODGE
            12 -> blendModeM = BlendMode2.HARD_MIX
            13 -> blendModeM = BlendMode2.SOFT_LIGHT
            14 -> blendModeM = BlendMode2.HARD_LIGHT
            15 -> blendModeM = BlendMode2.LINEAR_DODGE
        }
        // A missing image becomes an empty thumb. isNew is true while nothing exists at
        // authKey/blend/id. isPremium needs is_pro set and the store not reporting enabled.
        return BlendModel(
            id = id,
            type = type,
            name = name,
            location = "blend/$id",
            thumb = image.orEmpty(),
            blendMode = blendModeM,
            blendIntensity = intensity,
            thumbType = thumbnail,
            isNew = !File(DEModuleLoader.authKey + "/blend/$id").exists(),
            isPremium = this.isPro && !try {
                DEModuleLoader.authKeyStore?.isEnabled() == true
            } catch (e: Exception) {
                // A throwing store counts as not enabled, so a pro item stays premium.
                false
            }
        )
    }

    fun getModifiedDate(): Long? {
        return modifiedDate
    }

    fun getVersion(): Int {
        return version
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlendResponse) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (blendMode != other.blendMode) return false
        // compareTo rather than != makes NaN equal NaN and keeps 0.0 apart from -0.0, in line with
        // Float.hashCode below.
        if (intensity.compareTo(other.intensity) != 0) return false
        if (image != other.image) return false
        if (thumbnail != other.thumbnail) return false
        if (isPro != other.isPro) return false
        if (version != other.version) return false
        if (modifiedDate != other.modifiedDate) return false

        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, and nulls count as 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + blendMode
        result = 31 * result + intensity.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + if (isPro) 1 else 0
        result = 31 * result + version
        result = 31 * result + (modifiedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlendResponse(id=$id, name=$name, blend_mode=$blendMode, intensity=$intensity, image=$image, thumbnail=$thumbnail, is_pro=$isPro, version=$version, modified_date=$modifiedDate)"
    }
}
