/*
 * Gson-mapped drip style record whose field names follow the server keys. toModel turns it into an
 * EffectConfigModel for a given directory and works out its download and pro-lock state.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DripStyleResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("blend_mode")
    var blend_mode: Int,
    @SerializedName("image")
    var image: String?,
    @SerializedName("thumbnail")
    var thumbnail: String?,
    @SerializedName("is_pro")
    var is_pro: Boolean,
    @SerializedName("version")
    var version: Int,
    @SerializedName("modified_date_timestamp")
    var modified_date: Long?,
) {
    fun toModel(dirPath: String): EffectConfigModel {
        val id_ = id
        // The key is built from the id: id 7 gives "drip/style/7". The server image link travels
        // separately as img.
        val image = "drip/style/$id"
        val thumb_img = thumbnail
        val img = this.image
        val dirPath_ = dirPath
        // isDownloaded is true when resolveImagePath returns null for the key prefixed with
        // EffectModuleLoader.authKey.
        val isDownloaded = AppUtils.resolveImagePath("${EffectModuleLoader.authKey}/$image") == null
        // Only pro styles can need pro. A pro style needs it unless the engine reports enabled,
        // and a null engine or an exception counts as needing it.
        val needsPro = if (is_pro) {
            try {
                EffectModuleLoader.engine?.isEnabled() != true
            } catch (_: Exception) {
                true
            }
        } else false
        return EffectConfigModel(
            id_,
            dirPath_,
            image,
            thumb_img,
            img,
            isDownloaded,
            is_pro,
            needsPro,
            1,
        )
    }
}
