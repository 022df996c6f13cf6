/*
 * Fills the view model's light fx and glitch filter lists, then starts background thumbnail and
 * glitch-cache generation when the bitmap is usable. Each list is published before its generator
 * is launched. The launched jobs are not awaited, so this returns while they are still running.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.launch

suspend fun FilterToolsViewModel.generateFilterList(context: Context?, bitmap: Bitmap?) {
    val filterLoadResult =
        FilterLoader.instance.loadFilterListForLightFx(context?.applicationContext)
    // The loader's pair is read as options first and models second; the cast is unchecked, so a
    // different list type fails here.
    val recyclerModels = filterLoadResult.second as ArrayList<FilterRecyclerModel>
    _optionItems.value = filterLoadResult.first
    _models.value = recyclerModels

    // updateItem is bound to this view model and passed to the thumbnail generator as its
    // callback.
    val onModelListReady = this::updateItem

    if (bitmap != null && !bitmap.isRecycled) {
        val stopFlag = StopFlag()
        // BitmapSaver.previewBitmap records the last bitmap that got thumbnails; a bitmap equal to
        // it starts no new job.
        if (bitmap == BitmapSaver.previewBitmap) {
            stopFlag.stop = true
        } else {
            BitmapSaver.previewBitmap = bitmap
            ShapeMath.dispatcher().launch {
                val flow = ImageProcessorFlow(
                    iterator = ThumbGenerateCoroutine(
                        originalBitmap = bitmap,
                        context = context?.applicationContext,
                        modelList = recyclerModels,
                        stopFlag = stopFlag,
                        onModelListReady = onModelListReady
                    ),
                    producer = ThumbnailProcessor.Companion.INSTANCE
                )
                flow.collect()
            }
        }
    }

    val filteredList = FilterLoader.instance.loadFilterListForGlitch()
    // Every glitch model is set to inactive before the list is published.
    for (model in filteredList) {
        model.active = false
    }
    _filteredModels.value = filteredList

    val modelEventListener = ModelEventListener(this)
    if (bitmap != null && !bitmap.isRecycled) {
        val stopFlag = StopFlag()
        // outputBitmap does the same job for the glitch cache and is tracked separately from
        // previewBitmap.
        if (bitmap == BitmapSaver.outputBitmap) {
            stopFlag.stop = true
        } else {
            BitmapSaver.outputBitmap = bitmap
            val iterator = GlitchFilterCacheGenerator(
                originalBitmap = bitmap,
                context = context,
                filterRecyclerModels = filteredList,
                stopFlag = stopFlag,
                listener = modelEventListener
            )
            ShapeMath.dispatcher().launch {
                val flow = ImageProcessorFlow(
                    iterator = iterator,
                    producer = NoOpUnitFunction.INSTANCE
                )
                flow.collect()
            }
        }
    }
}
