/*
 * Decodes the image at path with its size capped at 1080, and returns null when the fragment has
 * no context.
 */
package unnamed

import android.graphics.Bitmap

class LoadCustomBgCoroutine(val fragment: BlurFitFragment, val path: String) {
    suspend fun invoke(): Bitmap? {
        return fragment.context?.let { context ->
            BitmapUtils.loadUriBitmap(
                context = context,
                maxSize = 1080,
                uri = path
            )
        }
    }
}
