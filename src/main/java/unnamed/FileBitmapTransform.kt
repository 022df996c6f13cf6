package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

class FileBitmapTransform(
    val filePath: String,
    transformation: ImageBlendingConfiguration?
) : ImageProcessor(14) {
    val transformation: ImageBlendingConfiguration? = transformation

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

    /**
     * Told when setImageUri has decoded its image (the double exposure screen's reset).
     */
    var onImageLoadedListener: TaskListener? = null

    fun setOnImageLoadedListener(listener: TaskListener): FileBitmapTransform {
        onImageLoadedListener = listener
        return this
    }

    /**
     * Decodes the image file at uri and hands it to the listener; a file that does not decode
     * changes nothing.
     */
    fun setImageUri(uri: String) {
        val bitmap = try {
            BitmapFactory.decodeFile(uri)
        } catch (e: Exception) {
            null
        } ?: return
        onImageLoadedListener?.onImageLoaded(bitmap)
    }
}
