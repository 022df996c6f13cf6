/*
 * Decodes the model's texture from the app assets of the fragment's context and returns null when
 * there is no texture, no context, or opening or decoding fails.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.draranor.feature_sticker.model.ArtFontModel

class ArtFontTextureLoader(
    private val model: ArtFontModel,
    private val owner: TextFragment
) {
    operator fun invoke(): Bitmap? {
        val texturePath = model.texture ?: return null

        val context = owner.context
        val assetPath = model.texture
        if (context == null || assetPath == null) return null

        return try {
            // use closes the asset stream even if decoding throws.
            context.assets.open(assetPath).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
