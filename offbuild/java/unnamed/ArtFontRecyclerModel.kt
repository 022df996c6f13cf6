package unnamed

import com.draranor.feature_sticker.model.ArtFontModel

/**
 * isPro and isActive can change after parsing; isActive is nullable, unlike isPro.
 */
data class ArtFontRecyclerModel(
    @JsonKey("id") val id: Int,
    @JsonKey("version") val version: Int,
    @JsonKey("isPro") var isPro: Boolean,
    @JsonKey("isActive") var isActive: Boolean?,
    @JsonKey("thumbnail") val thumbnail: String?,
    @JsonKey("artFont") val artFontModel: ArtFontModel,
) : BaseRemoteModel()
