/*
 * Maps a Gson cutout shape entry to a CutoutShape, deriving its asset path and lock state from the
 * response fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CutoutShapeResponse(
    @SerializedName("id")
    private var id: Int,
    @SerializedName("is_pro")
    private var isPro: Boolean,
    @SerializedName("version")
    var version: Int,
    @SerializedName("filename")
    private var filename: String
) {
    fun toModel(sHasKeepScreen: String): CutoutShape {
        var locked: Boolean
        if (isPro) {
            locked = true
            // Stays locked when the engine state cannot be read.
            var notEnabled = true
            try {
                // A null engine makes the !! throw, and that or any other exception is caught, so
                // a pro shape stays locked unless the engine reports enabled.
                notEnabled = !EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
            }
            if (!notEnabled) {
                locked = false
            }
        } else {
            locked = false
        }
        // For filename a.png and sHasKeepScreen x, the asset path is cutouts/shapes/x/a.png.
        return CutoutShape(
            id,
            version,
            "cutouts/shapes/$sHasKeepScreen/$filename",
            sHasKeepScreen,
            locked
        )
    }
}
