/*
 * A Gson model of a drip sticker entry, converted into an EffectConfigModel for the editor.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class DripStickerResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("blend_mode")
    val blend_mode: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("is_pro")
    val is_pro: Boolean,
    @SerializedName("version")
    val version: Int,
    @SerializedName("modified_date_timestamp")
    val modified_date: Long?
) {
    /**
     * The folder reference and the resolved key path both use the sticker id under drip/sticker.
     * The flag passed after the image is true when no path resolves for that key path.
     */
    fun toSticker(sdcard: String?): EffectConfigModel {
        val folderRef = "drip/sticker/${id}"
        return EffectConfigModel(
            id,
            sdcard,
            folderRef,
            thumbnail,
            image,
            AppUtils.resolveImagePath(EffectModuleLoader.authKey + "/drip/sticker/" + id) == null,
            is_pro,
            is_pro && try {
                // Locked only for pro stickers without premium. A missing engine throws and
                // counts as not premium.
                !(EffectModuleLoader.engine?.isEnabled()!!)
            } catch (_: Exception) {
                true
            },
            3
        )
    }
}
