/*
 * Turns a media cursor into ImageFile models, reading columns by fixed position: id, content path,
 * album id, size, date modified, and an optional name in column 5.
 */
package unnamed

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object ImageCursorReader {
    @JvmStatic
    fun readImages(cursor: Cursor): ArrayList<ImageFile> {
        val images = ArrayList<ImageFile>()
        cursor.let { c ->
            while (c.moveToNext()) {
                val id = c.getInt(0)
                val contentUri = c.getString(1)
                val albumId = c.getString(2)
                val size = c.getString(3)
                val dateModified = c.getString(4)
                var name: String? = null
                // If column 5 can't be read, the name stays null and the row is still kept.
                try {
                    name = c.getString(5)
                } catch (ignored: Exception) {
                }
                var imageModel: ImageFile? = null
                // A null in any of columns 1–4 drops the row, and a non-numeric album id, size or
                // date throws NumberFormatException. The Uri appends the row id to the external
                // images Uri, so id 42 ends in /42.
                if (contentUri != null && albumId != null && size != null && dateModified != null) {
                    val uri: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
                    imageModel = ImageFile(id, contentUri, uri.toString(), albumId.toInt(), size.toInt(), dateModified.toLong(), filePath = name)
                }
                // Only models that report a positive width and height are returned.
                if (imageModel != null && imageModel.height > 0 && imageModel.width > 0) {
                    images.add(imageModel)
                }
            }
        }
        return images
    }
}
