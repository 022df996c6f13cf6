/*
 * Loads the image at imgUri with the limit 1080 and, when loading succeeds, saves it to the cache
 * as canvasbg_canvas.JPEG. A failed load saves nothing.
 */
package unnamed

suspend fun saveCanvasBackgroundTask(fragment: PhotoCollageFragment, imgUri: String) {
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        val loadedBitmap = BitmapUtils.loadUriBitmap(
            context,
            1080,
            imgUri      // uri
        )
        if (loadedBitmap != null) {
            BackgroundUtils.saveBitmapToCache(
                context,
                loadedBitmap,
                "canvasbg_canvas.JPEG"
            )
        }
}
