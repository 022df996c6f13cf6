/*
 * Holds one overlay entry read from JSON by Gson, which maps each snake_case key onto a private
 * field, and turns it into a MenuItemModel for the menu. Value equality, hashing and text cover
 * all eight fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Fields are vals with defaults, so a key missing from the JSON leaves 0, false or null, and Gson
 * fills the rest by reflection.
 */
class OverlayResponse {
    @SerializedName("id")
    private val id = 0

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("blend_mode")
    private val blendMode = 0

    @SerializedName("image")
    private val image: String? = null

    @SerializedName("thumbnail")
    private val thumbnail: String? = null

    @SerializedName("is_pro")
    private val isPro = false

    @SerializedName("version")
    private val version = 0

    /**
     * A boxed Long, so an absent timestamp stays null rather than reading as 0.
     */
    @SerializedName("modified_date_timestamp")
    private val modifiedDateTimestamp: Long? = null
    fun getId(): Int {
        return id
    }

    fun getModifiedDateTimestamp(): Long? {
        return modifiedDateTimestamp
    }

    fun getName(): String? {
        return name
    }

    fun getVersion(): Int {
        return version
    }

    /**
     * For id 7 the path is "overlay/7", and the seventh argument is true when no file exists at
     * EffectModuleLoader.authKey + "/overlay/7". The blend index goes through
     * LayoutShrinkHelper.blendModeFromIndex, and moduleBaseUrl is passed on unchanged, even when
     * null.
     */
    fun toItemModel(moduleBaseUrl: String?): MenuItemModel {
        return MenuItemModel(
            id, moduleBaseUrl, name, ("overlay/"
                    + id), image, thumbnail,
            !File(EffectModuleLoader.authKey + "/overlay/" + id).exists(),
            LayoutShrinkHelper.blendModeFromIndex(blendMode),
            isPro,
            // a pro item is locked unless the premium status can be read and is true
            isPro && !(try {
                // A null engine makes !! throw, and the catch turns that into false.
                EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
                false
            })
        )
    }

    /**
     * Nullable strings and the timestamp match when both are null or both hold equal values, so a
     * null field never equals a set one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlayResponse) return false

        val that = other
        if (id != that.id) return false
        if (if (name != null) name != that.name else that.name != null) return false
        if (blendMode != that.blendMode) return false
        if (if (image != null) image != that.image else that.image != null) return false
        if (if (thumbnail != null) thumbnail != that.thumbnail else that.thumbnail != null) return false
        if (isPro != that.isPro) return false
        if (version != that.version) return false
        return if (modifiedDateTimestamp != null) modifiedDateTimestamp == that.modifiedDateTimestamp else that.modifiedDateTimestamp == null
    }

    /**
     * A null field adds 0 and isPro adds 1 or 0, which keeps the hash in step with equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (if (name != null) name.hashCode() else 0)
        result = 31 * result + blendMode
        result = 31 * result + (if (image != null) image.hashCode() else 0)
        result = 31 * result + (if (thumbnail != null) thumbnail.hashCode() else 0)
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + version
        result = 31 * result + (if (modifiedDateTimestamp != null) modifiedDateTimestamp.hashCode() else 0)
        return result
    }

    /**
     * Labels follow the JSON key names for blend_mode and is_pro, so a logged value can be matched
     * against the raw response.
     */
    override fun toString(): String {
        return "OverlayResponse(" +
                "id=" + id +
                ", name=" + name +
                ", blend_mode=" + blendMode +
                ", image=" + image +
                ", thumbnail=" + thumbnail +
                ", is_pro=" + isPro +
                ", version=" + version +
                ", modified_date=" + modifiedDateTimestamp +
                ')'
    }
}
