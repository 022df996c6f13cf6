package unnamed

import android.graphics.Bitmap
import java.io.File

/**
 * Writes this bitmap to path (folders are made as needed) before returning. An existing file is
 * kept unless forceOverride is set. utilityClass hears of the path once the file is there; a write
 * that fails tells it nothing.
 */
fun Bitmap.saveBitmap(
    path: String,
    format: Bitmap.CompressFormat,
    forceOverride: Boolean = false,
    utilityClass: UtilityClass? = null
) {
    val file = File(path)
    if (forceOverride || !file.exists()) {
        BitmapSaver2.writeBitmap(this, path, format, false)
    }
    if (file.exists() && file.length() > 0) {
        utilityClass?.onBitmapSaved(path)
    }
}
