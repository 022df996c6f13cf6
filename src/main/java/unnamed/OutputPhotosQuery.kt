/*
 * Queries the device's external image store for pictures that sit inside a fixed folder name and
 * end in one of the listed extensions, sorted with the most recently modified first. The rows are
 * turned into ImageFile items by the given ImageCursorReader.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.welvaria.photoeditor.ApplicationLoader
import java.util.Locale

suspend fun getOutputPhotos(
    outputDataSource: ImageCursorReader,
): ArrayList<ImageFile> {
    val imageItems = ArrayList<ImageFile>()
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_MODIFIED,
    )
    try {
        val imgUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // The folder name is formatted into the first REGEXP, which matches it case-insensitively
        // as a whole path segment; the second REGEXP limits file extensions. The use block closes
        // the cursor once readImages returns.
        ApplicationLoader.applicationContext.contentResolver.query(
            imgUri,
            projection,
            String.format(
                Locale.US,
                "${MediaStore.MediaColumns.DATA} REGEXP '.*[\\/](?i)(%s)[\\/].*$' " +
                        "and ${MediaStore.MediaColumns.DATA} REGEXP '(?i).+\\.(jpg|JPG|jpeg|JPEG|png|PNG|webp|WEBP|heic|HEIC|cr2|CR2|jp2|JP2|dng|DNG|nef,|NEF|arw|ARW)'",
                "Chitro Photo Editor"
            ),
            null,
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )?.use { cursor: Cursor ->
            imageItems.addAll(outputDataSource.readImages(cursor))
        }
    } catch (ex: Exception) {
        // A failed query yields an empty list.
    }
    // A null cursor leaves the list empty, and exceptions are swallowed rather than propagated.
    return imageItems
}
