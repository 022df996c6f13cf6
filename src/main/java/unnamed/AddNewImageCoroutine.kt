/*
 * Caches thumbnails of the collage fragment's current image bitmaps, using the fragment's context.
 */
package unnamed

fun addNewImage(fragment: PhotoCollageFragment) {
    BackgroundUtils.saveImageThumbnailsToCache(fragment.context, fragment.imageBitmaps)
}
