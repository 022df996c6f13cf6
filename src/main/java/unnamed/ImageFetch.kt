package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Loads one image of a downloaded background pack: path is relative to the files root (e.g.
 * "bg/bg_7/1.png"); null when there is no path or no such image.
 */
class ImageFetch(private val path: String?) : suspend () -> Bitmap? {
    override suspend fun invoke(): Bitmap? =
        path?.let { BitmapFactory.decodeFile("${RectUtil.filesPath}/$it") }
}
