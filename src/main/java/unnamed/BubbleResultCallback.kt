package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Makes the bubble text screen's result once apply is pressed: the bubble, as placed on the photo,
 * is drawn on a transparent layer the photo's size and stored as a PNG in the cache folder; a
 * BitmapFileTransform of that file (the replay record of the step) lays it over a copy of the
 * photo. The edit session gets the photo with the bubble and the record, and the screen closes.
 */
class BubbleResultCallback(private val fragment: BubbleTextFragment) : BitmapCallback4 {

    override fun onBitmapReady(bitmap: Bitmap?) {
        val viewModel = fragment.getViewModel()
        viewModel.callback.value = null
        val binding = fragment.binding
        if (bitmap == null || binding == null) {
            viewModel.isToolProcessing.value = false
            return
        }
        val layer = binding.bubbleText.renderLayer(bitmap)
        val path = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.cacheFolder +
            "/bubble_" + System.currentTimeMillis() + ".png"
        val context = fragment.requireContext().applicationContext
        fragment.lifecycleScope.launch {
            val processor = BitmapFileTransform(path, Matrix(), Matrix())
            fragment.processingInfo = processor
            val result = withContext(Dispatchers.IO) {
                File(path).parentFile?.mkdirs()
                StoreBubbleCoroutine(layer, path)
                layer.recycle()
                processor.process(context, bitmap.copy(Bitmap.Config.ARGB_8888, true))
            }
            viewModel.isToolProcessing.value = false
            viewModel.resultBitmap.value = result
            if (result != null) {
                fragment.editSession?.onBitmapReady(result, processor)
                fragment.removeFragmentByTag(null, "BubbleTextFragment")
            }
        }
    }
}
