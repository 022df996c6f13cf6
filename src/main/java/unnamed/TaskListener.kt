package unnamed

import android.graphics.Bitmap

/**
 * Told when an image asked for with FileBitmapTransform.setImageUri has been decoded.
 */
interface TaskListener {
    fun onImageLoaded(bitmap: Bitmap)
}
