package unnamed

/**
 * Told when Bitmap.saveBitmap has written its file.
 */
interface UtilityClass {
    /** name is the path the bitmap was written to. */
    fun onBitmapSaved(name: String?)
}
