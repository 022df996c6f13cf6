/*
 * Declares lookups of folders, videos, images, templates and categories, either by a Uri or by a
 * folder query; the query lookups return their lists wrapped in Result, while the Uri lookups
 * return one model directly.
 */
package unnamed

import android.net.Uri

interface FileRepository {

    fun findByUri(uri: Uri): FolderModel

    fun getItems(query: MediaFolderQuery): Result<List<VideoModel>>

    fun getPictureByUri(uri: Uri): ImageModel

    fun getPictures(query: MediaFolderQuery): Result<List<ImageModel>>

    fun getTemplates(request: MediaFolderQuery): Result<List<FolderModel>>

    fun getCategories(request: MediaFolderQuery): Result<List<FolderItem>>

    fun getCategoryByUri(uri: Uri): VideoModel
}
