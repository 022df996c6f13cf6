package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class FileBitmapTransform(
    val filePath: String,
    transformation: ImageBlendingConfiguration?
) : ImageProcessor(14) {
    val transformation: BaseUseCase? = transformation

    override suspend fun process(context: Context, bitmap: Bitmap?): Bitmap? {
        // The input bitmap is returned unchanged when context, bitmap or transformation is
        // missing, or when the sticker cannot be loaded.
        if (bitmap == null || context == null) return bitmap
        transformation ?: return bitmap

        var sticker: Bitmap? = null
        try { sticker = BitmapFactory.decodeFile(filePath) } catch (e: Exception) {}

        if (sticker == null) {
            // This is the fallback when direct file decoding returns null or throws.
            try { sticker = BitmapUtils.loadUriBitmap(context, 1080, filePath) } catch (e: Exception) {}
        }
        if (sticker == null) return bitmap

        return OverlayRenderer2(sticker).applyTo(context, bitmap, transformation)
    }
}
