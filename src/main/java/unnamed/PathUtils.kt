package unnamed

import java.io.File

/**
 * File checks on absolute paths, used to tell downloaded assets (zips, images, extracted folders)
 * from ones still to download.
 */
object PathUtils {

    /**
     * True when a file or folder exists at path. Paths are absolute, e.g. "<filesDir>/filters/7.zip".
     */
    @JvmStatic
    fun exists(path: String): Boolean = File(path).exists()

    /** exists, under the name AppUtils' image probes call. */
    @JvmStatic
    fun fileExists(path: String): Boolean = exists(path)

    /**
     * The image file at path, trying the path and then the image extensions; null when none exists
     * (AppUtils.resolveImagePath).
     */
    @JvmStatic
    fun resolveImagePath(path: String?): String? = AppUtils.resolveImagePath(path)
}
