/*
 * Gson model of one background effect that converts itself into a CutoutItem. All of the item's
 * asset paths are built from the id under bgeffect/. equals, hashCode and toString cover the same
 * seven serialized fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

class BackgroundEffectResponse {
    @SerializedName("id")
    var id: Int = 0
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("assets_zip")
    private var assets_zip: String? = null
    @SerializedName("thumbnail")
    private var thumbnail: String? = null
    @SerializedName("is_pro")
    private var is_pro : Boolean = false
    @SerializedName("version")
    var version: Int = 0
        private set
    @SerializedName("modified_date_timestamp")
    var modified_date: Long? = null
        private set

    fun toBackgroundEffect(root: String): CutoutItem {
        // A pro effect stays locked unless the engine reports it enabled, and a free effect is
        // never locked.
        val isLocked = if (is_pro) {
            var locked = true
            try {
                // A null engine makes !! throw, and the catch leaves the effect locked.
                locked = !EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
                // an unknown premium state counts as locked
            }
            locked
        } else {
            false
        }
        // For id 7 the arguments include bgeffect/7.zip, bgeffect/7/back, bgeffect/7/front and
        // bgeffect/7/thumb, and a null assets_zip becomes the text "null". The second-to-last
        // argument is true when that id's zip is missing under EffectModuleLoader.authKey, which
        // is checked on disk on every call.
        return CutoutItem(id,
            name,
            "bgeffect/$id.zip",
            "bgeffect/$id/back",
            "bgeffect/$id/front",
            thumbnail,
            "bgeffect/$id/thumb",
            assets_zip.toString(),
            root,
            is_pro,
            version,
        false,
        isLocked,
        !File("${EffectModuleLoader.authKey}/bgeffect/$id.zip").exists(),
        1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundEffectResponse) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (assets_zip != other.assets_zip) return false
        if (thumbnail != other.thumbnail) return false
        if (is_pro != other.is_pro) return false
        if (version != other.version) return false
        if (modified_date != other.modified_date) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the same order as equals, with a null field
        // adding 0, so equal responses hash alike.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (assets_zip?.hashCode() ?: 0)
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (is_pro) 1 else 0)
        result = 31 * result + version
        result = 31 * result + (modified_date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BackgroundEffectResponse(id=$id, name=$name, assets_zip=$assets_zip, thumbnail=$thumbnail" +
                ", is_pro=$is_pro, version=$version, modified_date=$modified_date)"
    }
}
