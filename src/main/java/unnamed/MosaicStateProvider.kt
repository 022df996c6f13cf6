package unnamed

import android.graphics.Bitmap

/**
 * Receives the saved mosaic image on the main thread and publishes it as the screen's result.
 */
class MosaicStateProvider(private val viewModel: MosaicDrawViewModel) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        viewModel.isSaving.value = false
        viewModel.resultBitmap.value = bitmap
    }
}
