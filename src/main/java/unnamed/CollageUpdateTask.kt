package unnamed

import android.graphics.Bitmap

/**
 * After a cell's photo was changed in the collage view (a flip): the view's photos, taken when the
 * task is made, with the blur panel's thumbnails saved again from them off the main thread
 * (TaskObserver's collage branch, then CollageUpdateCallback). The second argument is unused.
 */
class CollageUpdateTask(private val fragment: PhotoCollageFragment, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend () -> ArrayList<Bitmap>? {

    private val photos = ArrayList(fragment.binding.collageView.imageList)

    override suspend fun invoke(): ArrayList<Bitmap>? {
        if (photos.isEmpty()) return null
        BackgroundUtils.saveImageThumbnailsToCache(fragment.context, photos)
        return photos
    }
}
