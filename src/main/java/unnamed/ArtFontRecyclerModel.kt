package unnamed

import com.google.gson.annotations.SerializedName
import com.draranor.feature_sticker.model.ArtFontModel

/**
 * isPro and isActive can change after parsing; isActive is nullable, unlike isPro.
 */
data class ArtFontRecyclerModel(
    @SerializedName("id") val id: Int,
    @SerializedName("version") val version: Int,
    @SerializedName("isPro") var isPro: Boolean,
    @SerializedName("isActive") var isActive: Boolean?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("artFont") val artFontModel: ArtFontModel,
) : BaseRemoteModel() {
    /*
     * The names the text screen uses: the style itself, its pro badge and its selection (a style
     * without a selection flag reads as not selected).
     */
    val artFont: ArtFontModel
        get() = artFontModel
    var pro: Boolean
        get() = isPro
        @JvmName("setProFlag")
        set(value) {
            isPro = value
        }
    var active: Boolean
        get() = isActive ?: false
        set(value) {
            isActive = value
        }
}
