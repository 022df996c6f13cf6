package unnamed

import android.graphics.Bitmap
import org.greenrobot.eventbus.EventBus

/**
 * Takes CollageUpdateTask's photos on the main thread: they become the collage's photos (so a
 * layout change or a blurred background shows the changed cell) and the blur panel reloads its
 * thumbnails.
 */
class CollageUpdateCallback(private val fragment: PhotoCollageFragment) : (ArrayList<Bitmap>?) -> Unit {
    override fun invoke(photos: ArrayList<Bitmap>?) {
        if (photos == null || !fragment.isBindingReady) return
        fragment.imageBitmaps = photos
        photos.forEachIndexed { index, bitmap -> fragment.imageCache?.put((index + 1).toString(), bitmap) }
        EventBus.getDefault().post(UpdateThumbnailEvent())
    }
}
