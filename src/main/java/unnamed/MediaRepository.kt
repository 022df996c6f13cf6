/*
 * Each of the four public loaders builds a column projection, passes it with the folder query to
 * the private query helper, and walks the returned cursor into a list of picker models. The helper
 * turns the query's sort mode and order into a sort clause and its folder name into a bucket
 * filter. Each loader catches every exception and returns QueryResult.Error instead of throwing;
 * otherwise it wraps the list in QueryResult.Success. A null cursor gives an empty Success list.
 * The only state kept is the content resolver, so the loaders may be called in any order.
 */
package unnamed

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Reads the device's media from MediaStore for the pickers. A query names the folder (bucket
 * display name, null for every folder) and the sort; rows come back as picker models.
 */
class MediaRepository(context: Context) {

    /**
     * Taken from the application context, so only the resolver is kept and not the context passed
     * in.
     */
    private val resolver = context.applicationContext.contentResolver

    /**
     * The images of the query's folder, sorted as the query says.
     */
    fun loadImages(query: MediaFolderQuery): QueryResult<List<ImageModel>> {
        // The cursor is read by position, so this order must match the indices below: 0 id, 1
        // name, 2 size, 3 path, 4 width, 5 height.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )
        // A failure while querying or reading rows becomes QueryResult.Error, and any rows already
        // read are dropped.
        return try {
            val images = ArrayList<ImageModel>()
            // A null cursor skips the loop and gives an empty Success; use closes the cursor even
            // when a row throws.
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, query)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The content Uri is built from the row id: id 42 gives the images table Uri
                    // followed by /42.
                    val id = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    // A row with no display name is titled with its id as text; width and height
                    // are read as strings, so a null column stays null.
                    images.add(
                        ImageModel(
                            cursor.getString(1) ?: id.toString(),
                            uri.toString(),
                            cursor.getLong(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5)
                        )
                    )
                }
            }
            QueryResult.Success(images)
        } catch (e: Exception) {
            QueryResult.Error(e)
        }
    }

    /**
     * The videos of the query's folder, sorted as the query says (title, uri, size, path, width,
     * height, duration in ms).
     */
    fun loadVideos(query: MediaFolderQuery): QueryResult<List<VideoModel>> {
        // The same positional layout as the images, with duration added at index 6 and read as a
        // long.
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DURATION
        )
        return try {
            val videos = ArrayList<VideoModel>()
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, query)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    videos.add(
                        VideoModel(
                            cursor.getString(1) ?: id.toString(),
                            uri.toString(),
                            cursor.getLong(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getLong(6)
                        )
                    )
                }
            }
            QueryResult.Success(videos)
        } catch (e: Exception) {
            QueryResult.Error(e)
        }
    }

    /**
     * The audio files of the query's folder, sorted as the query says.
     */
    fun loadMedia(query: MediaFolderQuery): QueryResult<List<AudioModel>> {
        // Audio has no width or height, so duration sits at index 4 here; a change to this
        // projection needs the same change to the indices in the AudioModel call.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION
        )
        return try {
            val tracks = ArrayList<AudioModel>()
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, query)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                    tracks.add(
                        AudioModel(
                            cursor.getString(1) ?: id.toString(),
                            uri.toString(),
                            cursor.getLong(2),
                            cursor.getString(3),
                            cursor.getLong(4)
                        )
                    )
                }
            }
            QueryResult.Success(tracks)
        } catch (e: Exception) {
            QueryResult.Error(e)
        }
    }

    /**
     * The folders holding images, in the order of their newest image (per the query's sort); each
     * folder's cover is that image.
     */
    fun loadFolders(query: MediaFolderQuery): QueryResult<List<FolderModel>> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
        return try {
            // A LinkedHashMap keeps folders in the order their first image arrives, which is the
            // sort order; with date descending, the folder of the newest image comes first.
            val folders = LinkedHashMap<Long, FolderModel>()
            // The folder name is replaced with null, so every image is scanned and the folder list
            // never narrows to query.folderName.
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaFolderQuery(
                query.mediaType, null, query.sortMode, query.sortOrder
            ))?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Images with no bucket name are skipped and are counted in no folder.
                    val name = cursor.getString(2) ?: continue
                    // Folders are keyed by bucket id, not by name, so two buckets that share a
                    // display name show up as two entries.
                    val bucketId = cursor.getLong(1)
                    val known = folders[bucketId]
                    if (known != null) {
                        // Each further image rebuilds the entry with a higher count and keeps the
                        // first image's uri and path; three images in one bucket give count 3.
                        folders[bucketId] = known.copy(count = known.count + 1)
                    } else {
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)
                        )
                        // The folder path is the parent directory of the cover's file; a null file
                        // path leaves it empty.
                        val path = cursor.getString(3)?.let { File(it).parent } ?: ""
                        folders[bucketId] = FolderModel(name, bucketId, uri.toString(), path, 1)
                    }
                }
            }
            // Copied into a new list, so the result does not share the map's values view.
            QueryResult.Success(ArrayList(folders.values))
        } catch (e: Exception) {
            QueryResult.Error(e)
        }
    }

    private fun query(table: Uri, projection: Array<String>, query: MediaFolderQuery): Cursor? {
        // The sort column comes from the mode; for example, BY_SIZE with DESC gives the clause
        // "_size DESC".
        val column = when (query.sortMode) {
            SortOrder.BY_TITLE -> MediaStore.MediaColumns.DISPLAY_NAME
            SortOrder.BY_SIZE -> MediaStore.MediaColumns.SIZE
            SortOrder.BY_DATE_MODIFIED -> MediaStore.MediaColumns.DATE_MODIFIED
        }
        // Any value other than ASC sorts descending.
        val direction = if (query.sortOrder == SortOrder2.ASC) "ASC" else "DESC"
        val folder = query.folderName
        // Without a folder there is no selection, so every row of the table comes back.
        return if (folder == null) {
            resolver.query(table, projection, null, null, "$column $direction")
        } else {
            // The folder name is passed as a bound argument rather than placed in the selection
            // text, so a name containing quotes is matched as written.
            resolver.query(
                table,
                projection,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?",
                arrayOf(folder),
                "$column $direction"
            )
        }
    }
}
